// Stand-in for the IDCardCamera library: CameraActivity, a device stand-in for the ID-card camera
// with no UI. There is no camera: it finishes with RESULT_CANCELED, unless a host (or test)
// handed in an image path with setImagePath first; that path is returned once, as the extra
// IDCardCamera.IMAGE_PATH with RESULT_OK.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CameraActivity extends Activity {
    private static String imagePath;

    /**
     * The image file path the next started CameraActivity returns as taken; null returns nothing.
     */
    public static void setImagePath(String path) {
        imagePath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once with no camera preview or capture, unlike the library's activity.
        String path = imagePath;
        imagePath = null;
        if (path != null) {
            Intent data = new Intent();
            data.putExtra(IDCardCamera.IMAGE_PATH, path);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
