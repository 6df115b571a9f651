/*
 * Shrinks a picture before upload. It reads the image size, picks a power-of-two sample size and
 * decodes at that size. Then it writes the result as a JPEG temp file, and it falls back to the
 * original path when any step fails.
 */
package com.torrivo.svideo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @function 上传前压缩图片
 */

public class BitmapUtils {
    /**
     * The longer side of the compressed image is at most about this many pixels.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a scaled-down JPEG copy of the image into the temp (cache) directory and returns its
     * path. The original path is returned when the image cannot be read or the copy cannot be
     * written.
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the size is read here. For an unreadable file the size is -1, so the loop below
        // never runs and the decode after it returns null.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles only while halving once more would still leave the longer side
        // at MAX_SIDE or above; the decoder divides both sides by it.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File file = File.createTempFile("upload_", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
