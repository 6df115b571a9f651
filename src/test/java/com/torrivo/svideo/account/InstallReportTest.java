/*
 * Checks that the splash reports an install to the server only once. The first launch raises the
 * server's install count and sets the isInstall preference; a second launch, with the preference
 * already set, sends nothing more.
 */
package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InstallReportTest extends AccountScreens {

    @Test
    public void theFirstLaunchReportsTheInstallAndALaterOneDoesNot() {
        int before = server.installCount();
        launchSplash();
        waitFor(() -> PreferenceUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "isInstall"));
        assertEquals(before + 1, server.installCount());

        launchSplash();
        // settle instead of waitFor, since there is no change to wait for.
        settle();
        assertEquals(before + 1, server.installCount());
        assertTrue(PreferenceUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "isInstall"));
    }
}
