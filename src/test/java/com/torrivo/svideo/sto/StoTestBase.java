package com.torrivo.svideo.sto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.view.VerificationCodeView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers shared by the STO tests. */
abstract class StoTestBase extends AppTestBase {

    /** The text of the latest toast; the app's toasts carry their own view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View v = toast.getView();
        TextView t = v.findViewById(R.id.text_message);
        if (t == null) {
            t = v.findViewById(R.id.toast_text);
        }
        return t.getText().toString();
    }

    /**
     * Clicks after letting the main looper run, so a ButterKnife click handler has re-armed
     * after the previous click, as it has by the time a user taps again.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static String token() {
        return PreferenceUtil.getStringValue(RuntimeEnvironment.getApplication(), "tokenLogin");
    }

    /** A direct GET to the stand-in, as another client would make it. */
    static String get(String path, String token) throws Exception {
        Request.Builder b = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/enough-api/" + path);
        if (token != null) {
            b.header("token", token);
        }
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    /** Clears the six-box pay password view and types the digits one at a time, as a keyboard would. */
    static void typePin(VerificationCodeView pin, String digits) {
        EditText field = null;
        for (int i = 0; i < pin.getChildCount(); i++) {
            if (pin.getChildAt(i) instanceof EditText) {
                field = (EditText) pin.getChildAt(i);
            }
        }
        field.setText("");
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
