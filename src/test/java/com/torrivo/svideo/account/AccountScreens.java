package com.torrivo.svideo.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the account screen tests. */
public abstract class AccountScreens extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Whether a toast of BaseActivity.showToast (or a plain one) with that text was shown. */
    static boolean toasted(String text) {
        return ShadowToast.showedCustomToast(text, R.id.text_message) || ShadowToast.showedToast(text);
    }

    static void waitForToast(String text) {
        waitFor(() -> toasted(text));
    }

    /** Clicks the view and opens the screen it starts, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
        click(from, id);
        Intent next = nextStarted(from);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return start(type, next);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Asks for an SMS code with the screen's "get code" button and returns the code the server sent. */
    static String requestSmsCode(Activity a, String mobile) {
        String before = server.lastSmsCode(mobile);
        type(a, R.id.edit_phone, mobile);
        click(a, R.id.text_v_code);
        waitFor(() -> server.lastSmsCode(mobile) != null && !server.lastSmsCode(mobile).equals(before));
        return server.lastSmsCode(mobile);
    }
}
