/*
 * Shows the user's invite QR code and lets them save the screen as a picture. initView binds the
 * views and sets the QR options. It then calls getData, which asks the server for the invite code,
 * builds the share address from it and only then draws the code. The save button takes a
 * screenshot through ScreenShot at once when write storage permission is held; otherwise it
 * requests the permission, and onRequestPermissionsResult takes the shot once the answer comes
 * back. A 10021 reply logs the user out and opens the login screen.
 */
package com.torrivo.svideo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.InviteUserBean;
import com.torrivo.svideo.bean.UserInfoFromUserIdBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.QRCodeUtil;
import com.torrivo.svideo.util.ScreenShot;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;

public class InviteActivity extends BaseActivity {
    /**
     * Base share address; getData replaces it with one carrying the invite code before any QR code
     * is drawn.
     */
    private String content = "http://share.app.example/";
    private Bitmap logoBitmap, blackBitmap;
    /**
     * Request code that onRequestPermissionsResult matches to take the pending screenshot.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private int color_black, color_white;
    private ImageView img_qv_code;
    /**
     * QR options passed to QRCodeUtil as strings: the error correction level and the margin.
     */
    private String error_correction_level, margin;
    private Bitmap qrcode_bitmap;
    @BindView(R.id.bt_savepic)
    Button btSavePic;
    @BindView(R.id.eweimacode)
    RelativeLayout relCode;
    private UserInfoFromUserIdBean userInfoFromUserIdBean;
    private InviteUserBean inviteUserBean;
    RequestOptions requestOptions;
    RequestOptions requestOptions1;

    @Override
    public int initLayout() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.invite_friend));
        img_qv_code = findViewById(R.id.iv_qrcode);
        // H is the highest QR error correction level, so the code still reads when part of it is
        // covered.
        error_correction_level = "H";
        margin = "1";
        color_black = Color.BLACK;
        color_white = Color.WHITE;
        getData();
    }


    private void generateQrcodeAndDisplay() {
        // Builds a 320 by 320 pixel code from the current content, so it must run after getData
        // has set the invite address.
        qrcode_bitmap = QRCodeUtil.createQRCodeBitmap(content, 320, 320, "UTF-8",
                error_correction_level, margin, color_black, color_white,
                logoBitmap, 0.2F, blackBitmap);
        img_qv_code.setImageBitmap(qrcode_bitmap);
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @OnClick(R.id.bt_savepic)
    public void onViewClicked(View view) {
        // Takes the screenshot at once only when permission is already granted; otherwise the
        // permission callback takes it.
        if (view.getId() == R.id.bt_savepic) {
            if (verifyStoragePermissions(this)) {
                ScreenShot.shoot(this);
            }
        }
    }

    //    获取存储权限
    private boolean verifyStoragePermissions(Activity activity) {
        //检测是否有写的权限
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Read and write are requested together under request code 1, only when write permission
        // is not already granted; the screenshot then waits for the answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * Takes the screenshot asked for before the answer. It is taken on a refusal too:
     * ScreenShot prints a failed save, and newer Android versions deny this permission
     * without asking while still letting an app save its own pictures.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are ignored.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            ScreenShot.shoot(this);
        }
    }

    private void getData() {
        // Results arrive on the main thread, where the ImageView is updated.
        HttpNetUtil.inviteUser()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("invite", s);
                    try {
                        inviteUserBean = new Gson().fromJson(s, InviteUserBean.class);
                        if (inviteUserBean.getCode() == 0) {
                            String  inviteCode = inviteUserBean.getData().getInviteCode();
                            // Example: invite code AB12 gives the share address followed by
                            // ?inviteCode=AB12.
                            content = "http://share.app.example?inviteCode="+inviteCode;
                            generateQrcodeAndDisplay();
                        } else if (inviteUserBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this,"isLogin",false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this,LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }
}
