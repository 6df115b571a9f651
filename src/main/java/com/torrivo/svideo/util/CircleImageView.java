/*
 * Draws the image as a centre-cropped circle. onDraw gets a bitmap from getBitmap, scales it to
 * cover the circle and paints the circle with a BitmapShader. The diameter is the smaller side of
 * the padded content area, and the circle sits in the centre of that area. Only drawables that are
 * not BitmapDrawables are converted, and the result is kept in cachedDrawable and cachedBitmap.
 */
package com.torrivo.svideo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @function 圆形图片（头像）：把图片居中裁剪后画成一个圆
 */

public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * The drawable last turned into a bitmap, so onDraw converts each drawable only once.
     */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = getBitmap(drawable, width, height);
        if (bitmap == null) {
            return;
        }
        float diameter = Math.min(width, height);
        // The larger ratio makes the bitmap cover the circle in both directions. Example: a 100 px
        // diameter and a 400x200 bitmap give max(0.25, 0.5) = 0.5. The bitmap is drawn at 200x100,
        // and the circle shows its middle 100x100.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        shaderMatrix.setScale(scale, scale);
        // After scaling, the bitmap is shifted so its centre lands on the content centre, which
        // keeps the crop even on both sides.
        shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f, centerY - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(centerX, centerY, diameter / 2f, paint);
    }

    /**
     * A BitmapDrawable gives its own bitmap. Any other drawable is drawn into a bitmap of its
     * intrinsic size, or of the view's size when it has none.
     */
    private Bitmap getBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == cachedDrawable && cachedBitmap != null) {
            return cachedBitmap;
        }
        // Drawables without an intrinsic size, such as a plain colour, report -1, so they are
        // drawn at the view's content size instead.
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(canvas);
        cachedDrawable = drawable;
        cachedBitmap = bitmap;
        return bitmap;
    }
}
