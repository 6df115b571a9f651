/*
 * Wraps one SVGAImageView and one SVGAParser. initAnimator creates the parser and installs the
 * finish callback, and each startAnimator call decodes an asset and plays it on the view. The two
 * steps share only the view's visibility: startAnimator makes the view visible, and the callback
 * hides it again.
 */
package com.torrivo.svideo.util;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the gift animations on one SVGAImageView. initAnimator must be called once before
 * startAnimator. The view is shown while an animation plays, and cleared and hidden (INVISIBLE,
 * so it keeps its place in the layout) when it finishes.
 */
public class SvgaUtils {
    private Context context;
    private SVGAImageView svgaImageView;
    private SVGAParser parser;

    public SvgaUtils(Context context, SVGAImageView svgaImageView) {
        this.context = context;
        this.svgaImageView = svgaImageView;
    }

    /**
     * Builds the parser and the callback that clears and hides the view when an animation ends.
     */
    public void initAnimator() {
        // parser stays null until this runs, so calling startAnimator before initAnimator throws
        // NullPointerException.
        parser = new SVGAParser(context);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                // Clearing the drawable drops the last frame, so nothing is left behind on the
                // hidden view.
                svgaImageView.setImageDrawable(null);
                svgaImageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    /**
     * Plays the asset name + ".svga" (e.g. "fire" plays assets/fire.svga), replacing any animation
     * still playing. An asset that cannot be read plays nothing.
     */
    public void startAnimator(String name) {
        // Decoding happens inside SVGAParser; the view is shown only once an entity has been
        // decoded.
        parser.decodeFromAssets(name + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }
}
