// Stand-in for the SVGAPlayer library: SVGAParser. decodeFromAssets reads the asset and decodes
// it as a plain bitmap (the app's .svga assets are placeholder images), synchronously on the
// calling thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Bitmap bitmap = null;
        try {
            InputStream in = context.getAssets().open(name);
            try {
                // Decodes the asset as a plain image and calls back before returning, where the
                // library parses the SVGA format on a worker thread.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            callback.onError();
        } else {
            callback.onComplete(new SVGAVideoEntity(name, bitmap));
        }
    }
}
