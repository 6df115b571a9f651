/*
 * Pausable countdown driven by one Runnable that is reposted on a main-looper Handler. run sets an
 * absolute end time from millisUntilFinished before posting the first tick, and each tick
 * recomputes the time left from that end time, so delays in the message queue do not add up. pause
 * saves the remaining time, and resume computes a new end time from it.
 */
package com.torrivo.svideo.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown that can be paused and resumed, which android.os.CountDownTimer cannot. Ticks are
 * posted to a main-looper Handler and timed with SystemClock.elapsedRealtime().
 * <p>
 * start() counts from the full time (or continues a paused countdown). pause() is a no-op unless
 * running, resume() a no-op unless paused, so both can be called from any lifecycle method.
 * stop() and reset() end the countdown and fire onCancel if it was running or paused; the next
 * start() begins again from the full time.
 */
public class CountDownTimerSupport implements ITimerSupport {

    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;

    /**
     * Full length used by every fresh start; millisUntilFinished is what run counts down from,
     * equal to this on start and to the saved remainder after pause.
     */
    private long millisInFuture;
    private long countDownInterval;
    private long millisUntilFinished;
    /**
     * Absolute end time on the elapsedRealtime clock, set by run; ticks and pause measure the time
     * left against it.
     */
    private long stopTimeInFuture;
    private int state = STATE_IDLE;
    private OnCountDownTimerListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a tick that runs after pause or stop has changed the state.
            if (state != STATE_RUNNING) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                // State goes to IDLE before onFinish, so the listener may call start again and get
                // a fresh full countdown.
                state = STATE_IDLE;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(left);
            }
            // Waits until the remaining time reaches the next whole interval, so a late tick does
            // not shift the later ones. For example, 298995 ms left with a 1000 ms interval waits
            // 995 ms.
            long delay = left % countDownInterval;
            if (delay == 0) {
                delay = countDownInterval;
            }
            // Math.min keeps the last wait from overshooting the end: with 400 ms left and a 1000
            // ms interval, 400 % 1000 is 400, so the final tick lands at zero and fires onFinish.
            handler.postDelayed(this, Math.min(delay, left));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (state == STATE_RUNNING) {
            return;
        }
        if (state == STATE_PAUSED) {
            resume();
            return;
        }
        // Only a fresh start resets the remainder to the full time.
        millisUntilFinished = millisInFuture;
        run();
    }

    @Override
    public void stop() {
        boolean active = state == STATE_RUNNING || state == STATE_PAUSED;
        handler.removeCallbacks(tickRunnable);
        state = STATE_IDLE;
        if (active && listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void pause() {
        if (state != STATE_RUNNING) {
            return;
        }
        handler.removeCallbacks(tickRunnable);
        // Clamped at zero so a pause right at the end saves no negative time; resume then posts a
        // tick that finishes at once.
        millisUntilFinished = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        state = STATE_PAUSED;
    }

    @Override
    public void resume() {
        if (state != STATE_PAUSED) {
            return;
        }
        run();
    }

    @Override
    public void reset() {
        stop();
    }

    private void run() {
        // Removing first keeps two posted ticks from running in parallel.
        handler.removeCallbacks(tickRunnable);
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisUntilFinished;
        state = STATE_RUNNING;
        // post rather than postDelayed makes the first onTick come right away with the full
        // remainder.
        handler.post(tickRunnable);
    }
}
