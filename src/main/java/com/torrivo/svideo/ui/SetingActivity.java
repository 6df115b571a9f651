/*
 * A settings screen that sends each tapped row to another screen or action. Most rows start an
 * activity. The update row asks the server for the latest version, and the exit row asks for
 * confirmation before logging out. Both network calls use HttpNetUtil observables whose results
 * are handled on the main thread. The version check and the logout react the same way to response
 * code 10021: they mark the user logged out in preferences, finish every activity tracked by
 * ActivityCollector and open LoginActivity.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.LoginInfo;
import com.torrivo.svideo.bean.VersionBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;
import com.hailong.appupdate.AppUpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class SetingActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right_title)
    TextView textRightTitle;
    @BindView(R.id.rel_app_bar)
    RelativeLayout relAppBar;
    @BindView(R.id.rel_argument)
    RelativeLayout relArgument;
    @BindView(R.id.about_video)
    RelativeLayout aboutVideo;
    @BindView(R.id.rel_suggest)
    RelativeLayout relSuggest;
    @BindView(R.id.rel_update)
    RelativeLayout relUpdate;
    @BindView(R.id.rel_pesonal)
    RelativeLayout relPesonal;
    @BindView(R.id.rel_call)
    RelativeLayout relCall;
    @BindView(R.id.rel_exit)
    RelativeLayout relExit;
    @BindView(R.id.rel_update_pwd)
    RelativeLayout relUpdatePwd;

    /**
     * Each showExitDialog call replaces this, so the cancel button always dismisses the dialog
     * created last.
     */
    private Dialog exit_dialog;
    private LoginInfo loginInfo;
    /**
     * Holds the last parsed version-check response. showDownLoadNewVersion reads its data, so that
     * method must only run after a successful parse in checkVersion.
     */
    private VersionBean versionBean;

    /**
     * These are the update notes handed to the update dialog. showDownLoadNewVersion replaces them
     * with a one-element array of the server's text, and because the field is static the
     * replacement carries over to later instances of this screen.
     */
    private static String[] arrayContent = {"1、实现apkUrl形式的版本更新功能", "2、实现stream形式的版本更新功能"};
    private View view;

    @Override
    public void initView() {
        // Binding must happen first so the @BindView fields and the @OnClick handler are wired
        // before anything else touches them.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.setings));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_seting;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    /**
     * One handler serves all eight clickable rows, and the switch picks the action by view id. A
     * new row needs its id both in this annotation and in a case below, or its clicks are never
     * routed here.
     */
    @OnClick({R.id.about_video, R.id.rel_argument, R.id.rel_suggest, R.id.rel_update, R.id.rel_pesonal, R.id.rel_call, R.id.rel_exit, R.id.rel_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_video:
                startActivity(new Intent(this, AboutMileActivity.class));
                break;
            case R.id.rel_suggest:
                startActivity(new Intent(this, CoupleBackActivity.class));
                break;
            case R.id.rel_update:
                // Sends the installed versionName as the current version, or the check_version
                // string if the package lookup fails.
                checkVersion("2", getVersions(this));
                break;
            case R.id.rel_pesonal:
                startActivity(new Intent(this, PersonalSetActivity.class));
                break;
            case R.id.rel_call:
                startActivity(new Intent(this,CallCustomeActivity.class));
                break;
            case R.id.rel_exit:
                showExitDialog();
                break;
            case R.id.rel_argument:
                startActivity(new Intent(this, UserArgumentActivity.class));
                break;
            case R.id.rel_update_pwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
        }
    }

    /**
     * Reads versionName from this app's own package. The resource string is returned only when the
     * package manager throws NameNotFoundException.
     */
    private String getVersions(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return context.getString(R.string.check_version);
    }



    /**
     * Builds a fresh confirmation dialog on every call. Cancel and taps outside close it, while
     * confirm starts the logout request without dismissing the dialog first.
     */
    private void showExitDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        TextView cancel = v.findViewById(R.id.exit_canel);
        TextView sure = v.findViewById(R.id.exit_sure);
        exit_dialog = new Dialog(this, R.style.dialogTheme);
        exit_dialog.setContentView(v);
        exit_dialog.setCanceledOnTouchOutside(true);
        exit_dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exit_dialog != null) {
                    exit_dialog.dismiss();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }


    /**
     * Posts versionType and versionNum as JSON. A JSONException during put is only printed, so the
     * request still goes out with whatever fields were added.
     */
    private void checkVersion(String versionType, String versionNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionType", versionType);
            jsonObject.put("versionNum", versionNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.checkversion(jsonObject)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("versionTest", s);
                    try {
                        versionBean = new Gson().fromJson(s, VersionBean.class);
                        Log.d("getVersiontest", "" + getVersion(SetingActivity.this));
                        // The data field is read only under code 0. Any code other than 0 and
                        // 10021 is ignored without feedback.
                        if (versionBean.getCode() == 0) {
                            // This is exact string equality, not an ordering. For example,
                            // installed "1.2.0" against server "1.2.1" differs and opens the
                            // update dialog, and any difference in the other direction does the
                            // same.
                            if (getVersion(this).equals(versionBean.getData().getVersionNum())) {
                                showToast(getString(R.string.have_newest_version));
                            } else {
                                showDownLoadNewVersion();
                            }
                        } else if (versionBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            // All tracked activities are finished before LoginActivity is started,
                            // so the new login screen is not among those finished.
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    } catch (Exception e) {
                        // A null data field or malformed JSON lands here and is only printed, so
                        // the user sees nothing.
                        e.printStackTrace();
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Passes the server's download URL, version name and notes to the AppUpdateManager builder as
     * a non-forced update.
     */
    private void showDownLoadNewVersion() {
        AppUpdateManager.Builder builder = new AppUpdateManager.Builder(this);
        arrayContent = new String[]{versionBean.getData().getVersionContent()};
        builder.apkUrl(versionBean.getData().getVersionUrl())
                .newVerName(versionBean.getData().getVersionNum())
                .updateForce(false)
                .updateContent(arrayContent)
                .build();
    }

    /**
     * This is a static counterpart of getVersions that works with any Context, using the same
     * lookup and the same fallback string.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return context.getString(R.string.check_version);
    }


    /**
     * Requests logout. The server's code chooses between clearing the session, clearing it and
     * also resetting isLogin, or showing the server's message.
     */
    private void exit() {
        HttpNetUtil.loginOut()
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("exittest", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // getString throws if msg is missing. That skips every branch below,
                        // including the code 0 path, and the exception is only printed.
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            // Tracked activities are finished before LoginActivity starts, so the
                            // login screen survives. Preferences are cleared in between.
                            ActivityCollector.finishAll();
                            clearInfo();
                            startActivity(new Intent(SetingActivity.this, LoginActivity.class));
                        } else if (code == 10021) {
                            clearInfo();
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(SetingActivity.this, LoginActivity.class));
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Resets the stored session and profile values. tokenLogin becomes null, the other strings
     * become empty, the flags become false and the two auth ints become 0.
     */
    private void clearInfo() {
        PreferenceUtil.setBooleanValue(this, "isLogin", false);
        PreferenceUtil.setStringValue(this, "tokenLogin", null);
        PreferenceUtil.setStringValue(this, "userCreator", "");
        PreferenceUtil.setStringValue(this, "userNickName", "");
        PreferenceUtil.setStringValue(this, "faceUrl", "");
        PreferenceUtil.setBooleanValue(this, "isChecked", false);
        PreferenceUtil.setStringValue(this, "token", "");
        PreferenceUtil.setBooleanValue(this,"isArgee",false);
        PreferenceUtil.setIntValue(this,"isIdAuth",0);
        PreferenceUtil.setIntValue(this,"isHeadAuth",0);
        PreferenceUtil.setStringValue(this,"bankName","");
        PreferenceUtil.setStringValue(this,"bankNums","");
        PreferenceUtil.setStringValue(this,"userMobile","");
    }

}
