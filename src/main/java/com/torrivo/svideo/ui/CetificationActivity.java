/*
 * Drives a three-step verification screen: an ID card photo, a face liveness check and bank card
 * binding. On start it loads the user's status into isIdAuth and isHeadAyth and marks finished
 * steps with a tick icon. Those two flags gate the click handler: the face check needs the ID step
 * first, and neither step can be repeated. Both photo paths work the same way. A Bitmap is written
 * to a cache JPEG and uploaded as multipart, and the returned src goes to a check call whose code
 * 0 sets the flag, a preference and the icon.
 */
package com.torrivo.svideo.ui;

import ai.advance.liveness.lib.LivenessResult;
import ai.advance.liveness.sdk.activity.LivenessActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.FilePicBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.util.net.HttpUtil;
import com.torrivo.svideo.util.net.MiLeVideoApi;
import com.torrivo.svideo.view.GlideImageLoader;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class CetificationActivity extends BaseActivity {
    @BindView(R.id.rel_bind_card)
    RelativeLayout relBindCard;
    @BindView(R.id.rel_head_test)
    RelativeLayout relHeadTest;
    @BindView(R.id.rel_id_test)
    RelativeLayout relIdTest;

    /**
     * Reached through the ButterKnife click binding. Each branch reads the flags as last set by
     * getUserInfo or by a successful check. Until the user info response arrives, both flags are 0
     * and the face branch is refused.
     */
    @OnClick({R.id.rel_id_test, R.id.rel_head_test, R.id.rel_bind_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_bind_card:

                startActivity(new Intent(this, BindBankCardActivity.class));
                break;
            case R.id.rel_head_test:
                // The face check requires a finished ID check; with isIdAuth at 0 a toast is shown
                // and nothing starts.
                if (isIdAuth == 0) {
                    showToast("Silakan verifikasi kartu ID Anda pertama");
                    return;
                }
                if (isHeadAyth == 0) {
                    // The result comes back in onActivityResult under REQUEST_CODE_LIVENESS.
                    startLivenessActivity();

                } else {
                    showToast(getString(R.string.you_have_face_auth));
                }
                break;
            case R.id.rel_id_test:

                // onActivityResult treats request code 1 as the result of this ID card camera.
                if (isIdAuth == 0) {
                    //身份证
                    IDCardCamera.create(this)
                            .openCamera(1);
                } else {
                    showToast(getString(R.string.you_have_id_auth));
                }

                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_cetification;
    }

    public static final int  REQUEST_CODE_SELECT= 100;
    private ImageView img_idauth,img_head_ayth,img_bankauth;
    private ArrayList<ImageItem> images ;
    /**
     * 0 means not done and 1 means done. The value is set from the server in getUserInfo, set to 1
     * after a successful check, and read by onViewClicked.
     */
    private int isIdAuth =0;
    private int isHeadAyth=0;
    private UserInfomationBean userInfomationBean;
    private FilePicBean filePicBean;
    private HttpUtil httpUtil;
    private String url;
    /**
     * Binding comes first so the click rows are wired. The three tick ImageViews are found before
     * getUserInfo runs, because its callback writes to them.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        httpUtil = new HttpUtil();
        initImagePicker();
        img_idauth =findViewById(R.id.img_idauth);
        img_head_ayth =findViewById(R.id.img_head_auth);
        img_bankauth =findViewById(R.id.img_bank_auth);
        setToolbarTitle(getString(R.string.certifation));
        getUserInfo();
    }

    /**
     * Configures the shared ImagePicker singleton to show a camera button, allow at most one image
     * and turn cropping off.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    private void getUserInfo() {
        // Results are observed on the main thread because the success path changes image views.
        HttpNetUtil.getUserInfos()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                            Log.d("userinfotest", body);
                            Gson gson = new Gson();
                            userInfomationBean = gson.fromJson(body, UserInfomationBean.class);
                            // Only code 0 changes state; any other code leaves both flags at 0 and
                            // the icons as they are. Bank status is only shown and is not kept in
                            // a field, so the bind card row is never gated.
                            if (userInfomationBean.getCode()==0){
                                isIdAuth = userInfomationBean.getData().getUserInfo().getIdAuth();
                                isHeadAyth = userInfomationBean.getData().getUserInfo().getLivingAuth();
                                if (isIdAuth==1){
                                    img_idauth.setImageResource(R.mipmap.icon_rights);
                                }
                                if (isHeadAyth==1){
                                    img_head_ayth.setImageResource(R.mipmap.icon_rights);
                                }
                                if (userInfomationBean.getData().getUserInfo().getBankAuth()==1){
                                    img_bankauth.setImageResource(R.mipmap.icon_rights);
                                }
                            }
                        },
                        throwable -> throwable.printStackTrace()
                );
    }

    /**
     * 身份证认证
     */
    private void getIdTest(String idphotoUrl) {
        // Shows a progress dialog; both the success and error callbacks hide it.
        showDialog();
        HttpNetUtil.idTest(idphotoUrl)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                            Log.d("getIdTest", body);
                            hideDialog();
                            // A body that is not JSON, or that lacks code or msg, throws inside
                            // this try and is only logged; the dialog was already hidden above.
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // On code 0 the flag is set in memory and in preferences under
                                // isIdAuth, and the icon changes. Otherwise the server's msg is
                                // shown and the user may try again.
                                if (code ==0){
                                    PreferenceUtil.setIntValue(this,"isIdAuth",1);
                                    img_idauth.setImageResource(R.mipmap.icon_rights);
                                    isIdAuth = 1;
                                }else {
                                    showToast(msg);
                                }

                            }catch (Exception e ){
                                e.printStackTrace();
                            }

                        },
                        throwable -> {
                            // On a network error the dialog closes and a generic toast appears;
                            // isIdAuth stays 0, so the ID row can be tapped again.
                            throwable.printStackTrace();
                            hideDialog();
                            showToast(getString(R.string.net_exception));
                        }
                );
    }

    /**
     * 头像比对
     */
    private void getFaceTest(String headphotoUrl) {
        showDialog();
        HttpNetUtil.headTest(headphotoUrl)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                            Log.d("faceTest", body);
                            // hideDialog runs before parsing inside the try, so the dialog closes
                            // even if parsing fails.
                            try {
                                hideDialog();
                                JSONObject jsonObject = new JSONObject(body);
                                int code = jsonObject.getInt("code");
                                if (code ==0){
                                    showToast(getString(R.string.upload_sucess));
                                    // Success is recorded in preferences, in the icon and in the
                                    // field, so a later tap on the face row only shows the
                                    // already-done toast.
                                    PreferenceUtil.setIntValue(this,"isHeadAuth",1);
                                    img_head_ayth.setImageResource(R.mipmap.icon_rights);
                                    isHeadAyth = 1;
                                }else {
                                    showToast(getString(R.string.upload_failed));

                                }

                            }catch (Exception e ){
                                e.printStackTrace();
                            }


                        },
                        throwable -> {
                            throwable.printStackTrace();
                            hideDialog();
                            showToast(getString(R.string.net_exception));
                        }
                );
    }

    /**
     * Routes results by request code: 1 is the ID card camera and REQUEST_CODE_LIVENESS is the
     * liveness screen. resultCode is not read. The ID path skips on an empty path, and the
     * liveness path relies on LivenessResult.isSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("requestcode",""+requestCode);
        if (requestCode == 1) {//身份证正面拍照回调
            //获取图片路径，显示图片
            final String path = IDCardCamera.getImagePath(data);
            // A null or empty path, as when the camera closes without a photo, skips the upload.
            if (!TextUtils.isEmpty(path)) {
                saveToInternetId(BitmapFactory.decodeFile(path));
            }

        } else if (requestCode == REQUEST_CODE_LIVENESS) {
            // LivenessResult is read through static methods, so it reflects the most recent
            // liveness run.
            if (LivenessResult.isSuccess()) {
                Log.d("statusHeadIcon", "sucess");
                String livenessId = LivenessResult.getLivenessId();
                Bitmap livenessBitmap = LivenessResult.getLivenessBitmap();
                saveToInternet(livenessBitmap);
            } else {
                // 错误码
                String errorCode = LivenessResult.getErrorCode();
                // 错误信息
                String errorMsg = LivenessResult.getErrorMsg();
                // On failure the SDK's message is shown and its error code is only logged.
                showToast(errorMsg);
                Log.d("statusHeadIcon", errorCode + "");
                Log.d("statusHeadIcon", errorMsg + "");
            }
        }
    }

    /**
     * Uploads the liveness photo and hands the returned src to getFaceTest. A non-zero code or a
     * parse error ends the chain with only a log.
     */
    private void saveToInternet(Bitmap bitmap){
        String url = "http://api.example/enough-api/" + MiLeVideoApi.UPLOAD_FILE;
        // getFile returns a File, which is turned into a path string and back. Each getFile call
        // compresses and writes temp.jpg again.
        File file = new File(String.valueOf(getFile(bitmap)));
        Log.d("filetest",String.valueOf(getFile(bitmap)));
        // tag(this) attaches the request to this activity so OkGo can cancel it by that tag;
        // StringCallback delivers the body as a String.
        OkGo.<String>post(url)
                .tag(this)
                .params("file", file)
                 .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("responseTest", response + "");
                        Log.d("steststest",s);
                        try {
                            Gson gson = new Gson();
                            filePicBean = gson.fromJson(s, FilePicBean.class);
                            if (filePicBean.getCode() ==0){
                                Log.d("filepictest",""+filePicBean.getData().getSrc());
                                getFaceTest(filePicBean.getData().getSrc());

                            }


                        }catch (Exception e ){
                            e.printStackTrace();
                        }

                    }

                    // On upload failure only the response is logged; no check call follows.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("responseTest", response + "");
                    }
                });
    }

    /**
     * The same upload as saveToInternet, but for the ID photo, continuing to getIdTest with the
     * returned src.
     */
    private void saveToInternetId(Bitmap bitmap){
        String url = "http://api.example/enough-api/" + MiLeVideoApi.UPLOAD_FILE;
        File file = new File(String.valueOf(getFile(bitmap)));
        OkGo.<String>post(url)
                .tag(this)
                .params("file", file)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            filePicBean = gson.fromJson(s, FilePicBean.class);
                            if (filePicBean.getCode() ==0){
                                Log.d("filepictest",""+filePicBean.getData().getSrc());
                                getIdTest(filePicBean.getData().getSrc());

                            }


                        }catch (Exception e ){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("responseTest", response + "");
                    }
                });
    }
    /**
     * Compresses the bitmap to JPEG at quality 50 in memory, then copies those bytes into temp.jpg
     * in the cache directory and returns that file. The name is fixed, so the ID and face uploads
     * share one file and each call overwrites it. Write errors are only logged, and the file is
     * returned anyway.
     */
    public File getFile(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File temp = new File(getCacheDir(), "temp.jpg");
        try {
            temp.createNewFile();
            FileOutputStream out = new FileOutputStream(temp);
            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // Reads 1024 * 100 = 102400 bytes at a time; a 250000-byte JPEG is copied in reads of
            // 102400, 102400 and 45200 bytes before read returns -1.
            byte[] bytes = new byte[1024 * 100];
            int count;
            while ((count = isBm.read(bytes)) != -1) {
                out.write(bytes, 0, count);
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Links checkPermissions to onRequestPermissionsResult. It equals the ID camera's request code
     * 1, but the two arrive through different callbacks.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    static final int REQUEST_CODE_LIVENESS = 1000;
    static final int REQUEST_CODE_RESULT_PAGE = 1001;

    /**
     * Used by the click handler; toLivenessActivity opens the same screen with the same request
     * code from the permission path.
     */
    private void startLivenessActivity() {
        Intent intent = new Intent(this, LivenessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }


    /**
     * Opens the liveness screen at once if every required permission is granted. Otherwise it
     * asks, and the flow continues in onRequestPermissionsResult.
     */
    public void checkPermissions() {
        if (allPermissionsGranted()) {
            onPermissionGranted();
        } else {
            // 申请摄像头权限
            ActivityCompat.requestPermissions(this, getRequiredPermissions(), PERMISSIONS_REQUEST_CODE);
        }
    }

    private void toLivenessActivity() {
        Intent intent = new Intent(this, LivenessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }

    /**
     * Returns true only when every entry from getRequiredPermissions is granted; that list holds
     * only CAMERA.
     */
    private boolean allPermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new one-element array on each call.
     */
    public String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public void onPermissionGranted() {
        toLivenessActivity();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (allGranted(grantResults)) {
                onPermissionGranted();
            } else {
                onPermissionRefused();
            }
        }
    }

    /**
     * The dialog's only button finishes the activity, so refusing camera access closes this
     * screen.
     */
    public void onPermissionRefused() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.liveness_no_camera_permission))
                .setPositiveButton(getString(R.string.liveness_perform), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * An empty grantResults, which the platform passes when the request is cancelled, leaves
     * allGranted true, so that case goes to onPermissionGranted.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * Answers false to the base activity's isSwpeBack hook.
     */
    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
