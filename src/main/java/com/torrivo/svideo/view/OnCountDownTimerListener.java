/*
 * Receives CountDownTimerSupport's callbacks; a countdown ends with either onFinish or onCancel,
 * never both.
 */
package com.torrivo.svideo.view;

/**
 * Callbacks of CountDownTimerSupport, all delivered on the main thread.
 */
public interface OnCountDownTimerListener {
    /**
     * Called when counting starts or resumes, then once per interval.
     */
    void onTick(long millisUntilFinished);

    void onFinish();

    /**
     * Called when a running or paused countdown is stopped or reset.
     */
    void onCancel();
}
