/*
 * Saves a picture of the current activity window. shoot renders the decor view into a bitmap and
 * writes it as a timestamped PNG. It then registers the file with the media scanner so gallery
 * apps can list it.
 */
package com.torrivo.svideo.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @function 截取当前界面并保存到相册
 */

public class ScreenShot {

    /**
     * Draws the activity's decor view into a bitmap and saves it as a PNG in the public Pictures
     * directory (or the app's own external pictures directory when that cannot be created), then
     * tells the media scanner. Any failure, such as a missing storage permission, is printed and
     * otherwise ignored.
     */
    public static void shoot(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();
            int width = decorView.getWidth();
            int height = decorView.getHeight();
            // The decor view has zero size before its first layout, so nothing is saved then.
            if (width <= 0 || height <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            decorView.draw(new Canvas(bitmap));

            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
            // getExternalFilesDir returns null when external storage is not available.
            if (dir == null) {
                bitmap.recycle();
                return;
            }
            // The millisecond timestamp in the name keeps successive shots from overwriting each
            // other.
            File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            MediaScannerConnection.scanFile(activity.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
