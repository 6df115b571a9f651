/*
 * Subclasses the idcardcamera library's CameraActivity without overriding anything.
 */
package com.torrivo.svideo.ui.fragment;

import com.wildma.idcardcamera.camera.CameraActivity;

public class MyCameraActivity extends CameraActivity {
}
