/*
 * Screen for editing the user's profile. It loads the current head image, nickname, invite code
 * and signature from the server, and lets the user replace the head image or open separate screens
 * for the signature and nickname. A head change runs popup, then ImageGridActivity, then
 * onActivityResult, uploadImage and changeFaceUrl. The picked image is shown at once, and the
 * uploaded src is then saved on the server, stored in preferences and posted as a ChangeHeadEvent.
 * Signature and nickname changes come back as EventBus events, so the activity registers in
 * initView and unregisters in onDestroy. Server replies are handled on the main thread, and parse
 * failures are printed and swallowed.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.FilePicBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.event.ChangeHeadEvent;
import com.torrivo.svideo.event.UpdateSignEvent;
import com.torrivo.svideo.event.UpdateUserNameEvent;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.util.net.HttpUtil;
import com.torrivo.svideo.util.net.MyStringCallBack;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.GlideImageLoader;
import com.torrivo.svideo.view.PhotoPopWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class EdittextPersonalInfoActivity extends BaseActivity implements PhotoPopWindow.OnItemClickListener {
    @BindView(R.id.icon_user_head)
    ImageView iconUserHead;
    @BindView(R.id.rel_set_username)
    RelativeLayout relSetUsername;
    @BindView(R.id.text_fire_number)
    TextView textFireNumber;
    @BindView(R.id.rel_fire_number)
    RelativeLayout relFireNumber;
    @BindView(R.id.rel_set_signname)
    RelativeLayout relSetSignname;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.rel_sex)
    RelativeLayout relSex;
    @BindView(R.id.text_birth)
    TextView textBirth;
    @BindView(R.id.rel_birth)
    RelativeLayout relBirth;
    @BindView(R.id.rel_area)
    RelativeLayout relArea;
    @BindView(R.id.sign_name)
    TextView signName;
    @BindView(R.id.text_nick_name)
    TextView textNickName;
    private PhotoPopWindow photoPopWindow;
    private HttpUtil httpUtil;
    /**
     * Items from the last pick; because the select limit is 1, index 0 is the chosen image.
     */
    private ArrayList<ImageItem> images;
    /**
     * Request code that onActivityResult matches to recognise a reply from the image picker.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private String url;
    /**
     * Kept from the upload reply, because changeFaceUrl's success callback reads src from it
     * again.
     */
    private FilePicBean filePicBean;
    private UserInfomationBean userInfomationBean;
    /**
     * Rounded transform shared by every head-image load; it must be built before getUserInfo's
     * reply uses it.
     */
    RequestOptions requestOptions;

    @Override
    public int initLayout() {
        return R.layout.activity_edittext_personal_info;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.edit_personal));
        // Registered here and unregistered in onDestroy; between those two calls, UpdateSignEvent
        // and UpdateUserNameEvent update the text views below.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        photoPopWindow = new PhotoPopWindow(this);
        photoPopWindow.setOnItemClickListener(this);
        initImagePicker();
        httpUtil = new HttpUtil();
        // Built before getUserInfo runs, so the reply callback never sees a null requestOptions.
        requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(this,78));
        getUserInfo();
    }

    /**
     * Configures the shared ImagePicker singleton for one uncropped image. The settings live on
     * the singleton, so they outlast this screen, and setOnItemClick sets the select limit again
     * before each pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    /**
     * Cases exist for the head, signature and nickname rows. The current text is passed to the
     * edit screen as the "signName" or "nickname" extra.
     */
    @OnClick({R.id.icon_user_head, R.id.rel_birth, R.id.rel_sex, R.id.rel_area, R.id.rel_set_username, R.id.rel_set_signname, R.id.rel_fire_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_user_head:
                // Opens the photo popup at the bottom centre, anchored to the view with id parent.
                photoPopWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            
            case R.id.rel_set_signname:
                startActivity(new Intent(this, UpdateSignActivity.class).putExtra("signName", signName.getText().toString()));
                break;

            case R.id.rel_set_username:
                Intent intent = new Intent(this, UpdateUserNameActivity.class);
                intent.putExtra("nickname", textNickName.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the UI thread whichever thread posted the event, so setting
     * the text here needs no extra thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateSignEvent updateSignEvent) {
        signName.setText(updateSignEvent.getSignName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserNameEvent updateUserNameEvent) {
        textNickName.setText(updateUserNameEvent.getUserName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it, EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOnItemClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.take_photo:
                ImagePicker.getInstance().setSelectLimit(1);
                intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                photoPopWindow.dismiss();
                break;

            case R.id.choose_from_photo:
                ImagePicker.getInstance().setSelectLimit(1);
                intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                photoPopWindow.dismiss();
                break;

            case R.id.text_cancel:
                photoPopWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker reports a pick with its own RESULT_CODE_ITEMS instead of RESULT_OK, so any
        // other result code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The local file is shown before the upload starts, so the new image stays on
                // screen even if the upload fails.
                Glide.with(this)
                        .load(images.get(0).path)
                        .apply(requestOptions)
                        .into(iconUserHead);
                Log.d("pathhead", "" + images.get(0).path);
                uploadImage(images);
            }
        }
    }

    /**
     * Posts the picked files to the url from HttpNetUtil.getUrl with no extra parameters. A reply
     * with code 0 hands data.src to changeFaceUrl; any other code, or a transport error, shows the
     * file_failed toast.
     */
    private void uploadImage(ArrayList<ImageItem> images) {
        url = HttpNetUtil.getUrl();
        httpUtil.postFileRequest(url, null, images, new MyStringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.d("resposnse", "ffff");
                Log.d("exception", "" + e);
                showToast(getString(R.string.file_failed));
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Log.d("resposnse", "" + response);
                try {
                    Gson gson = new Gson();
                    filePicBean = gson.fromJson(response, FilePicBean.class);
                    if (filePicBean.getCode() == 0) {
                        changeFaceUrl(filePicBean.getData().getSrc());
                    } else {
                        showToast(getString(R.string.file_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to use src as the head image. On code 0 it toasts, posts a ChangeHeadEvent
     * and stores the src under faceUrl in preferences. Code 10021 clears isLogin, finishes all
     * activities and opens LoginActivity, and a transport error shows file_failed.
     */
    private void changeFaceUrl(String src) {
        HttpNetUtil.changeHead(src).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    Log.d("changeHeadTest", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            showToast("修改头像成功");
                            // The src is read from filePicBean, which holds the reply of the
                            // latest upload.
                            EventBus.getDefault().post(new ChangeHeadEvent(filePicBean.getData().getSrc()));
                            PreferenceUtil.setStringValue(this, "faceUrl", filePicBean.getData().getSrc());
                            Log.d("picbeantst", filePicBean.getData().getSrc());
                        } else if (code == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            Intent intent = new Intent(this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    showToast(getString(R.string.file_failed));
                });
    }

    /**
     * 从文件读取图片
     */
    public static Bitmap openImage(String path) {
        // Returns null when the file cannot be opened or read; BitmapFactory.decodeStream also
        // returns null for data it cannot decode.
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Fills the profile views from the user info reply only when its code is 0; any other code
     * leaves the views unchanged.
     */
    private void getUserInfo() {
        HttpNetUtil.getUserInfos().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    Log.d("userinfotest", json);
                    try {
                        userInfomationBean = new Gson().fromJson(json, UserInfomationBean.class);
                        if (userInfomationBean.getCode() == 0) {
                            if (userInfomationBean.getData().getUser().getHeadUrl() == null) {
                                Glide.with(this).load(R.mipmap.app_icon).apply(requestOptions).into(iconUserHead);
                            } else {
                                Glide.with(this).load("https://" + userInfomationBean.getData().getUser().getHeadUrl()).apply(requestOptions).into(iconUserHead);
                            }
                            textNickName.setText(userInfomationBean.getData().getUser().getNickName());
                            // The invite code is shown in the view bound as textFireNumber.
                            textFireNumber.setText(userInfomationBean.getData().getUserInfo().getInviteCode());
                            signName.setText(userInfomationBean.getData().getUser().getSignature());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

}
