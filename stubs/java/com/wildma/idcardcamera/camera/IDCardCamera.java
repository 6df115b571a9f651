// Stand-in for the IDCardCamera library: IDCardCamera, starts the ID-card CameraActivity for a
// result and reads the image path back. Only the members the app calls.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class IDCardCamera {
    /**
     * Int extra of the started CameraActivity: the card side asked for.
     */
    public static final String TAKE_TYPE = "take_type";
    /**
     * String result extra: the path of the taken image.
     */
    public static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /**
     * Starts CameraActivity for a result whose request code is type.
     */
    public void openCamera(int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    /**
     * The image path of a CameraActivity result; null when there is none (e.g. cancelled, data
     * null).
     */
    public static String getImagePath(Intent data) {
        return data != null ? data.getStringExtra(IMAGE_PATH) : null;
    }
}
