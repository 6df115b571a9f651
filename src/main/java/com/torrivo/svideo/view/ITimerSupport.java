package com.torrivo.svideo.view;

/**
 * Control operations for a timer: start, stop, pause, resume and reset.
 */
public interface ITimerSupport {
    void start();

    void stop();

    void pause();

    void resume();

    void reset();

}
