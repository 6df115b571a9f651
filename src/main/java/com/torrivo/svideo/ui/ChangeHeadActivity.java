/*
 * Lets the user replace their avatar. initView shows the current picture from the "picurl" extra
 * and opens a PhotoPopWindow. The window's camera or album choice launches ImagePicker's
 * ImageGridActivity for one image. onActivityResult previews the picked file in img_head and hands
 * it to uploadImage, which posts the file. When the server answers code 0, uploadImage closes the
 * screen and passes the returned src to changeFaceUrl, which reports the new address to the server
 * and, on success, broadcasts a ChangeHeadEvent and stores the address as "faceUrl". filePicBean
 * carries the upload result between these two steps.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.FilePicBean;
import com.torrivo.svideo.event.ChangeHeadEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.util.net.HttpUtil;
import com.torrivo.svideo.util.net.MyStringCallBack;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.GlideImageLoader;
import com.torrivo.svideo.view.PhotoPopWindow;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改头像
 */
public class ChangeHeadActivity extends BaseActivity implements PhotoPopWindow.OnItemClickListener {

    private ImageView img_head;
    private Button img_take_photo;
    private PhotoPopWindow photoPopWindow;
    String path = "";

    /**
     * 拍照结果值
     */
    private static final int ACTION_CAMERA=1;

    /**
     * 相册选择结果值
     */
    private static final int ACTION_ALBUM=2;

    /**
     * 剪切结果值
     */
    private static final int CROP_RESULT=3;

    /**
     * Created in initView and used only by uploadImage to post the picked file.
     */
    private HttpUtil httpUtil;

    private File file;

    private Bitmap bitmap;

    /**
     * 上传文件返回的值
     */
    private FilePicBean filePicBean;

    /**
     * Current avatar address from the "picurl" intent extra; it is null when the extra is absent.
     */
    private String user_head;

    /**
     * Request code for both picker launches; onActivityResult ignores results that carry any other
     * request code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Picker result; with the selection limit at 1, only the first item is read.
     */
    private ArrayList<ImageItem> images;
    /**
     * Upload endpoint, fetched again from HttpNetUtil each time uploadImage runs.
     */
    private String url;
    private String userIcon;
    private List<File> list=new ArrayList<>();
    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.edit_head));
        img_head = findViewById(R.id.img_head);
        user_head=getIntent().getStringExtra("picurl");
        // The literals are written first so a missing extra does not throw here. A null value
        // passes both tests and is handed to Glide as is, while an empty string or the text "null"
        // leaves the layout's default image.
        if(!"".equals(user_head)&&!"null".equals(user_head)){
            Glide.with(this).load(user_head).into(img_head);
        }

        // The pop-up reports its button taps back through setOnItemClick below.
        photoPopWindow = new PhotoPopWindow(this);
        photoPopWindow.setOnItemClickListener(this);
        img_take_photo = findViewById(R.id.img_take_photos);
        // Configures the shared picker before any launch from the pop-up can happen.
        initImagePicker();
        httpUtil=new HttpUtil();
        img_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the pop-up along the bottom edge, centred, using the root view R.id.parent
                // as the window anchor.
                photoPopWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    @Override
    public void setOnItemClick(View view) {
        // Both picker branches set the limit to 1 again because ImagePicker.getInstance() returns
        // one shared instance that other screens can reconfigure. Both use REQUEST_CODE_SELECT, so
        // their results meet in the same branch of onActivityResult. The pop-up is dismissed in
        // every branch, after the launch.
        switch (view.getId()) {
            case R.id.take_photo:
                ImagePicker.getInstance().setSelectLimit(1);
                Intent cameraIntent = new Intent(ChangeHeadActivity.this, ImageGridActivity.class);
                cameraIntent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(cameraIntent, REQUEST_CODE_SELECT);
                photoPopWindow.dismiss();
                break;
            case R.id.choose_from_photo:
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(ChangeHeadActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                photoPopWindow.dismiss();
                break;
            case R.id.text_cancel:
                photoPopWindow.dismiss();
                break;
        }
    }

    /**
     * 读取图片文件，返回bitmap
     * @param filepath
     * @return
     */
    public static Bitmap openImage(String filepath) {
        // Decodes the whole file at full size with no sampling. Returns null when the file cannot
        // be opened or read, and also when BitmapFactory cannot decode it, so callers receive null
        // rather than an exception.
        Bitmap bitmap = null;
        try {
            BufferedInputStream buf = new BufferedInputStream(
                    new FileInputStream(filepath));
            bitmap = BitmapFactory.decodeStream(buf);
            buf.close();   //记得要关闭
        } catch (FileNotFoundException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only a picker result with data for REQUEST_CODE_SELECT is handled; a cancelled pick
            // arrives with a different result code and changes nothing.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Index 0 is the single picked image. The preview is set from the local file
                // before the upload answers, so img_head shows it even if the upload later fails.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                img_head.setImageBitmap(openImage(images.get(0).path));
               Log.d("pathhead","" +  images.get(0).path);
                uploadImage(images);
            }
        }
    }

    /**
     * 上传图片到服务器，获取图片的url
     * @param images
     */
    private void uploadImage(ArrayList<ImageItem> images) {
            // No form fields are sent (null), only the picked images. A network failure goes to
            // onError and shows file_failed; a server reply goes to onResponse.
            url = HttpNetUtil.getUrl();
            httpUtil.postFileRequest(url, null, images, new MyStringCallBack(){

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                  showToast(getString(R.string.file_failed));
                }

                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);
                    Log.d("reponse", response);
                                try {
                                    Gson gson = new Gson();
                                    filePicBean = gson.fromJson(response, FilePicBean.class);
                                    // On code 0 the screen is finished first and the returned src
                                    // is then passed to changeFaceUrl; any other code shows
                                    // file_failed. A reply that cannot be parsed only prints the
                                    // stack trace, with no toast.
                                    if (filePicBean.getCode() == 0) {
                                        finish();
                                        changeFaceUrl(filePicBean.getData().getSrc());
                                    }  else{
                                        showToast(getString(R.string.file_failed));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                }
            });

    }

    /**
     * 修改头像
     */
    private void changeFaceUrl(String src) {
        // Results are observed on the Android main thread because the subscriber shows toasts and
        // starts activities.
        HttpNetUtil.changeHead(src)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("changeHeadTest",s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        // Code 0 confirms the change: the new address is read from filePicBean,
                        // which the upload step filled, then posted as a ChangeHeadEvent for other
                        // screens and saved under "faceUrl" in preferences. Code 10021 means the
                        // login is no longer valid: isLogin is cleared, every activity in
                        // ActivityCollector is finished and the login screen is opened. Other
                        // codes do nothing.
                        if (obj.getInt("code") == 0) {
                            showToast("修改头像成功");
                            EventBus.getDefault().post(new ChangeHeadEvent(filePicBean.getData().getSrc()));
                            PreferenceUtil.setStringValue(ChangeHeadActivity.this,"faceUrl",filePicBean.getData().getSrc());
                            Log.d("picbeantst",filePicBean.getData().getSrc());
                        }  else if(obj.getInt("code") == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(ChangeHeadActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(ChangeHeadActivity.this, LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }, e -> {
                    // A failed request shows the same file_failed message as a failed upload.
                    e.printStackTrace();
                    showToast(getString(R.string.file_failed));
                });
    }

    /**
     * Builds the system crop intent: a square 1:1 frame, 320 by 320 pixel output, scaling up small
     * images, and return-data set so the cropped bitmap comes back in the result extras under
     * request code CROP_RESULT.
     */
    private void startPhotZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop",true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX",1);
        intent.putExtra("aspectY",1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX",320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data",true);
        // 裁剪
        startActivityForResult(intent, CROP_RESULT);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_change_head;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    private void initImagePicker() {
        // Each setting goes to the shared picker instance: Glide loads thumbnails, the grid shows
        // a camera tile, crop is off, and selection is capped at one image, which onActivityResult
        // relies on when it reads index 0.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(1);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

}
