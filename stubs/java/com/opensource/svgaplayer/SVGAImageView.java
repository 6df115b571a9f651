// Stand-in for the SVGAPlayer library: SVGAImageView. "Playing" an SVGAVideoEntity shows its
// bitmap for loops x SVGAVideoEntity.FRAMES frames (a main-thread Handler ticks once per frame),
// reporting onStep/onRepeat and finally onFinished. Loops 0 plays until stopAnimation().
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private int frame;
    private int loop;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the animation to play; it replaces (and stops) the one playing.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        handler.removeCallbacks(tick);
        // Shows the one decoded bitmap for every frame, unlike the library, whose drawable renders
        // each frame of the animation.
        setImageBitmap(videoItem.getBitmap());
        animating = true;
        frame = 0;
        loop = 0;
        handler.postDelayed(tick, frameDuration());
    }

    /**
     * Stops a running animation, leaving the bitmap shown, and reports onPause.
     */
    public void stopAnimation() {
        handler.removeCallbacks(tick);
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    private long frameDuration() {
        return 1000L / videoItem.getFPS();
    }

    private void onFrame() {
        if (!animating) {
            return;
        }
        frame++;
        if (callback != null) {
            callback.onStep(frame, (double) frame / videoItem.getFrames());
        }
        if (frame < videoItem.getFrames()) {
            handler.postDelayed(tick, frameDuration());
            return;
        }
        loop++;
        if (loops > 0 && loop >= loops) {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        frame = 0;
        if (callback != null) {
            callback.onRepeat();
        }
        handler.postDelayed(tick, frameDuration());
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
