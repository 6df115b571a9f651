// Stand-in for the SVGAPlayer library: SVGAVideoEntity. The stand-in's "animation" is one bitmap
// (the decoded asset) shown for a fixed number of frames at a fixed frame rate per loop.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {
    /**
     * Fixed for every entity in this stub, where the library takes frame rate and frame count from
     * the parsed file.
     */
    public static final int FPS = 24;
    public static final int FRAMES = 48;

    private final String name;
    private final Bitmap bitmap;

    public SVGAVideoEntity(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    /**
     * The asset name it was decoded from, e.g. "fire.svga".
     */
    public String getName() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return FRAMES;
    }
}
