/*
 * Checks the update prompt in two places: the login screen checks on start, and settings checks
 * when rel_update is clicked. The server reports 1.2.0 by default, so the first half of each test
 * expects only an up-to-date toast and no AlertDialog. Raising the server version to 1.3.0 must
 * then produce an AlertDialog titled with that version.
 */
package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.SetingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateCheckTest extends AccountScreens {

    /**
     * Resets the server version after every test, so a 1.3.0 left behind cannot raise an update
     * dialog in later tests.
     */
    @After
    public void restoreVersion() {
        server.setAppVersion("1.2.0");
    }

    private static AlertDialog waitForUpdateDialog() {
        // Waits only for a dialog to exist; callers check for themselves whether it is showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theLoginScreenOffersANewerVersionOnly() {
        start(LoginActivity.class);
        waitForToast("telah versi terbaru");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.setAppVersion("1.3.0");
        start(LoginActivity.class);
        AlertDialog update = waitForUpdateDialog();
        assertTrue(update.isShowing());
        assertEquals("1.3.0", shadowOf(update).getTitle().toString());
    }

    @Test
    public void settingsChecksOnRequest() throws Exception {
        loginDefault();
        SetingActivity settings = start(SetingActivity.class);
        click(settings, R.id.rel_update);
        waitForToast(settings.getString(R.string.have_newest_version));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.setAppVersion("1.3.0");
        click(settings, R.id.rel_update);
        AlertDialog update = waitForUpdateDialog();
        assertEquals("1.3.0", shadowOf(update).getTitle().toString());
        // From settings the update dialog can be dismissed with back.
        assertTrue(shadowOf(update).isCancelable());
    }
}
