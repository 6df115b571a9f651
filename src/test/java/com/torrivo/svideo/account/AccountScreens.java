/*
 * Adds toast and SMS-code helpers for the account screen tests on top of AppTestBase.
 */
package com.torrivo.svideo.account;

import android.app.Activity;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;

import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the account screen tests. */
public abstract class AccountScreens extends AppTestBase {

    /** Whether a toast of BaseActivity.showToast (or a plain one) with that text was shown. */
    static boolean toasted(String text) {
        // Matches either the custom toast view with text_message or a plain toast, so it covers
        // both ways the screens show messages.
        return ShadowToast.showedCustomToast(text, R.id.text_message) || ShadowToast.showedToast(text);
    }

    static void waitForToast(String text) {
        waitFor(() -> toasted(text));
    }

    /** Asks for an SMS code with the screen's "get code" button and returns the code the server sent. */
    static String requestSmsCode(Activity a, String mobile) {
        // The code from before the click is kept, so the wait ends only when a new code has been
        // recorded.
        String before = server.lastSmsCode(mobile);
        type(a, R.id.edit_phone, mobile);
        click(a, R.id.text_v_code);
        waitFor(() -> server.lastSmsCode(mobile) != null && !server.lastSmsCode(mobile).equals(before));
        return server.lastSmsCode(mobile);
    }
}
