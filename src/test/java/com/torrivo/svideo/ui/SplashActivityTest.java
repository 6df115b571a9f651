/*
 * Tests the splash screen's two-second delay and its terms dialog. On a first start the terms
 * appear; agreeing saves the isAgreeXieyi flag and opens login, and declining finishes with
 * nothing started. A start that was already agreed goes straight to login, and leaving within the
 * delay must cancel the pending step.
 */
package com.torrivo.svideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void agreeingToTheTermsOpensTheLoginScreen() {
        SplashActivity splash = launchSplash();
        // The terms dialog or the next screen only comes after the 2000 ms delay.
        advance(2000);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull(terms);
        terms.findViewById(R.id.bt_true).performClick();

        assertTrue(PreferenceUtil.getBooleanValue(splash, "isAgreeXieyi"));
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, next);
        assertNotNull(login.findViewById(R.id.edit_phone));
        // The splash finishes itself once it has handed over to login.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningClosesTheSplash() {
        SplashActivity splash = launchSplash();
        advance(2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cance).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtil.getBooleanValue(splash, "isAgreeXieyi"));
        assertEquals(null, nextStarted(splash));
    }

    @Test
    public void anAgreedStartGoesOnToLogin() {
        PreferenceUtil.setBooleanValue(org.robolectric.RuntimeEnvironment.getApplication(), "isAgreeXieyi", true);
        SplashActivity splash = launchSplash();
        advance(2000);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void backWithinTheDelayLeavesNothingToShowLater() {
        // Both branches of the delayed step are checked: the terms dialog when not yet agreed, and
        // the login launch when agreed.
        for (boolean agreed : new boolean[] {false, true}) {
            PreferenceUtil.setBooleanValue(RuntimeEnvironment.getApplication(), "isAgreeXieyi", agreed);
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.torrivo.svideo", SplashActivity.class.getName());
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
            // Back is pressed at 1000 ms, halfway through the delay, and the activity is then
            // destroyed.
            advance(1000);
            splash.get().onBackPressed();
            splash.pause().stop().destroy();
            // Running past the original 2000 ms shows whether the delayed step still fires after
            // destruction.
            advance(2000);
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(nextStarted(splash.get()));
        }
    }
}
