/*
 * Launches the splash screen as the home-screen launcher would, against the BackendServer that
 * AppTestBase starts, and lets two seconds of main-looper time pass. It then prints where the app
 * ended up: a screen it started, the splash with its latest dialog showing, or the splash itself.
 */
package com.torrivo.svideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app from its launcher under Robolectric, with the backend stand-in
 * running, and prints the screen it reaches (see README).
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() {
        Activity splash = launchSplash();
        System.out.println("Started " + splash.getClass().getSimpleName() + " against the backend stand-in on port " + server.port());
        advance(2000);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checked before the dialog, so a screen the splash asked for is reported even if a dialog
        // is also showing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            System.out.println("Screen reached: " + next.getComponent().getShortClassName());
        } else if (dialog != null && dialog.isShowing()) {
            System.out.println("Screen reached: SplashActivity with the terms dialog (agree or decline)");
        } else {
            System.out.println("Screen reached: " + splash.getClass().getSimpleName());
        }
    }
}
