/*
 * Drives the settings screen's log-out confirmation under Robolectric and checks both the locally
 * stored session values and the token on the test server. logOut carries out the whole click
 * sequence and its assertions, so each test only needs a logged-in state before calling it. The
 * second test shows that the local session is cleared the same way when the stored token is not
 * one the server issued.
 */
package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.SetingActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LogoutTest extends AccountScreens {

    /** Settings → "log out" → confirm; returns the screen once it has opened the login screen. */
    private static SetingActivity logOut() {
        SetingActivity settings = start(SetingActivity.class);
        click(settings, R.id.rel_exit);
        // The confirm dialog is read as the latest dialog shown, so clicking rel_exit must already
        // have opened it by this point.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.exit_sure).performClick();
        awaitStarted(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertFalse(PreferenceUtil.getBooleanValue(settings, "isLogin"));
        assertEquals("", PreferenceUtil.getStringValue(settings, "tokenLogin"));
        assertEquals("", PreferenceUtil.getStringValue(settings, "userNickName"));
        return settings;
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        String token = loginDefault();
        logOut();
        assertNull(server.tokenUser(token));
        // Once logged out, the old token must be refused: the logout endpoint answers with code
        // 10021 instead of success.
        assertEquals(10021, new JSONObject(post("api/logout", "", token)).getInt("code"));
    }

    @Test
    public void anAlreadyExpiredSessionIsClearedToo() throws Exception {
        loginDefault();
        // Replaces the stored token with one the server never issued, so logOut runs with a
        // session the server cannot recognise but must still clear all three local values.
        PreferenceUtil.setStringValue(org.robolectric.RuntimeEnvironment.getApplication(), "tokenLogin", "expired");
        logOut();
    }
}
