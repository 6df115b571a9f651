package com.torrivo.svideo.hearts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;

import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers for the hearts screens' tests. */
abstract class HeartsBase extends AppTestBase {

    /** The text of the latest toast, also of the app's own toasts (BaseActivity.showToast, a custom view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(R.id.text_message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife takes a second click only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A direct GET to the stand-in, as another client would make it. */
    static String get(String pathAndQuery, String token) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/enough-api/" + pathAndQuery)
                .header("token", token).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }
}
