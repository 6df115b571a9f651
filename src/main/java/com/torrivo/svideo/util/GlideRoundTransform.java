/*
 * Glide transformation that centre-crops a bitmap to the target size, then rounds its corners with
 * a radius fixed at construction. Glide tells transformations apart by equals, hashCode and
 * updateDiskCacheKey, so all three depend only on ID and radius.
 */
package com.torrivo.svideo.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * @function Glide 圆角变换：先居中裁剪，再切圆角
 */

public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.torrivo.svideo.util.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    /**
     * Corner radius in pixels, converted from the dp value given to the constructor.
     */
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Example: 8 dp at density 3.0 gives 24 px. The same dp gives different radii, and so
        // different cache keys, on different screens.
        this.radius = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rounding after the crop puts the given radius on the corners of the output-sized bitmap,
        // not on those of the source.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            return radius == ((GlideRoundTransform) o).radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the ID as four big-endian bytes. Changing either part changes every
        // disk cache key, so earlier cached results are no longer found.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
