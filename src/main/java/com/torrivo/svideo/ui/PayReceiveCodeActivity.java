/*
 * Shows a QR code for the string stored under the "userMobile" preference and lets the user save
 * the screen. initView sets the encoder options. generateQrcodeAndDisplayReceive then builds the
 * bitmap through QRCodeUtil and puts it in the image view. Tapping the save text calls
 * ScreenShot.shoot: right away if write-storage is already granted, otherwise from
 * onRequestPermissionsResult once the permission dialog is answered.
 */
package com.torrivo.svideo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.QRCodeUtil;
import com.torrivo.svideo.util.ScreenShot;

/**
 * des  收款码页面
 */
public class PayReceiveCodeActivity extends BaseActivity {


    @BindView(R.id.iv_qrcode_receive)
    ImageView ivQrcodeReceive;
    @BindView(R.id.lin_shoukuan)
    LinearLayout linShoukuan;
    private int receiveAmount;
    private Bitmap qrcode_bitmap;
    /**
     * Overwritten by generateQrcodeAndDisplayReceive before any bitmap is built.
     */
    private String content = "https://www.baidu.com";
    /**
     * Never assigned here, so createQRCodeBitmap receives null for it, and likewise for
     * blackBitmap.
     */
    private Bitmap logoBitmap;
    /**
     * 容错级别
     */
    private String error_correction_level;
    /**
     * 边界尺寸
     */
    private String margin;
    /**
     * 前景色
     */
    private int color_black;
    /**
     * 背景色
     */
    private int color_white;
    private Bitmap blackBitmap;

    private TextView text_save_code;

    @Override
    public void initView() {

        ButterKnife.bind(this);
        text_save_code= findViewById(R.id.save_pic_code);

        // "H" is the highest QR error-correction level; level and margin are passed as strings,
        // exactly as QRCodeUtil takes them.
        error_correction_level = "H";
        margin = "1";

        color_black = Color.BLACK;
        color_white = Color.WHITE;

        // Must follow the option assignments above, because it reads all of them.
        generateQrcodeAndDisplayReceive();


        text_save_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves at once when storage is already granted; otherwise the permission request
                // is asynchronous and onRequestPermissionsResult saves once it is answered.
                if (verifyStoragePermissions(PayReceiveCodeActivity.this)) {
                    ScreenShot.shoot(PayReceiveCodeActivity.this);
                }
            }
        });

    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write are requested, although only write is checked before saving.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private boolean verifyStoragePermissions(Activity activity) {

        // Only the write permission decides the result: true lets the caller save at once, and
        // false means an asynchronous request has just been started.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Request code 1 is the value onRequestPermissionsResult matches before it saves.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves once the user has answered, also after a denial: from Android 11 on an app may
        // write a picture to Pictures without this permission, which Android 13 no longer grants.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            ScreenShot.shoot(this);
        }
    }

    private void generateQrcodeAndDisplayReceive() {
        content = PreferenceUtil.getStringValue(PayReceiveCodeActivity.this, "userMobile");
        // Built 320 by 320 pixels with UTF-8 text encoding and the colors and options set in
        // initView.
        qrcode_bitmap = QRCodeUtil.createQRCodeBitmap(content, 320, 320, "UTF-8",
                error_correction_level, margin, color_black, color_white, logoBitmap, 0.2F, blackBitmap);
        ivQrcodeReceive.setImageBitmap(qrcode_bitmap);

    }


    @Override
    public int initLayout() {
        return R.layout.activity_pay_receive_code;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

}
