/*
 * Debounces clicks by comparing SystemClock.elapsedRealtime with the time of the last accepted
 * click; only accepted clicks update that time, so rapid tapping passes at most once per second.
 */
package com.torrivo.svideo.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores clicks coming less than MIN_CLICK_DELAY_TIME ms after the last
 * accepted one. Subclasses handle accepted clicks in onNoDoubleClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    // Starts one delay in the past, so the first click is always accepted.
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        // With clicks at 5000 and 5900 ms, the second is dropped because 900 is under 1000.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
