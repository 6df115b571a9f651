// Stand-in for the SVGAPlayer library: SVGACallback, the playback events of SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {

    /**
     * The animation was stopped before it finished.
     */
    void onPause();

    /**
     * All loops have played.
     */
    void onFinished();

    /**
     * A loop ended and the next one starts.
     */
    void onRepeat();

    /**
     * Frame frame of the loop is shown; percentage is the share of the loop played (0..1].
     */
    void onStep(int frame, double percentage);
}
