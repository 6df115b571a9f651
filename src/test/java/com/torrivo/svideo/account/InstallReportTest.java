package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torrivo.svideo.ui.SplashActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InstallReportTest extends AccountScreens {

    private static void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.torrivo.svideo", SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void theFirstLaunchReportsTheInstallAndALaterOneDoesNot() {
        int before = server.installCount();
        launch();
        waitFor(() -> PreferenceUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "isInstall"));
        assertEquals(before + 1, server.installCount());

        launch();
        settle();
        assertEquals(before + 1, server.installCount());
        assertTrue(PreferenceUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "isInstall"));
    }
}
