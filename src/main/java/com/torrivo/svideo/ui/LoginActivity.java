/*
 * Runs phone-number sign-in with an SMS verification code, and also checks for an app update when
 * the screen opens and offers a sign-up path that uses an invite code. initView binds the views,
 * registers with EventBus, reads the device id and starts the version check, and onViewClicked
 * checks the phone field before it asks for a code or logs in. Each server call is an HttpNetUtil
 * observable whose result arrives on the main thread and is parsed with Gson or JSONObject, where
 * code 0 means success and any other code shows the server's msg. The sign-up chain runs
 * checkVCode, then the invite popup, then checkInviteCode, then the confirm dialog, then regist,
 * and finally login with the same phone and code. A successful login stores the account fields in
 * preferences and replaces this screen with MainActivity.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.ForgetPwdBean;
import com.torrivo.svideo.bean.LoginInfo;
import com.torrivo.svideo.bean.VcodeBean;
import com.torrivo.svideo.bean.VersionBean;
import com.torrivo.svideo.event.RegistSucessEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;
import com.hailong.appupdate.AppUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.text_forget_pwd)
    TextView textForgetPwd;
    @BindView(R.id.rel_vcode)
    LinearLayout rel_vcode;
    @BindView(R.id.text_regist)
    TextView textRegist;
    @BindView(R.id.icon_delete)
    ImageView iconDelete;
    @BindView(R.id.bt_login_regist)
    Button bt_login_regist;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.edit_vcode)
    EditText editVcode;
    @BindView(R.id.text_v_code)
    TextView text_v_code;
    @BindView(R.id.check_bt)
    CheckBox checkBox;
    @BindView(R.id.text_xieyi)
    TextView text_xieyi;
    @BindView(R.id.text_yinsi)
    TextView text_yinsi;

    /**
     * Trimmed phone number from the last login attempt that passed validation; it stays null until
     * the login button gets that far, and checkPhone and the invite dialog read it.
     */
    private String phoneNum;
    private String vCodeType;
    /**
     * Signature made from the mobile number, sms type "1" and RegexUtil's key; it is sent with the
     * code request.
     */
    private String vCodeSign;
    private String vCode;
    /**
     * Created anew each time showVcodePopwindow runs; checkInviteCode dismisses it, so the popup
     * must have been shown before an invite check can succeed.
     */
    private PopupWindow invitecode_pop;
    private Dialog dialog;
    /**
     * Created lazily on the first successful code request and then reused; onDestroy cancels it so
     * no tick touches the views after the activity is gone.
     */
    private TimeCount timeCount;
    private VcodeBean vcodeBean;
    private LoginInfo loginInfo;
    private ForgetPwdBean forgetPwdBean;
    /**
     * Last parsed version response; showVersion reads its data, so it only runs after checkVersion
     * has filled this in with code 0.
     */
    private VersionBean versionBean;

    /**
     * Assigned only inside showVcodePopwindow; showInviteDialog and its confirm button read it, so
     * they depend on the popup having been built first.
     */
    private EditText edit_invite_code;
    private Button bt_regist_sure;
    private String invite_code;
    private TextView dialog_invite_code;
    private Dialog invite_dialog;
    private TextView text_sure_regist;
    private TextView text_cancel;
    /**
     * Empty until initView stores ANDROID_ID here; every login sends it as equNum.
     */
    private String deviceId = "";
    /**
     * Defaults to not forced; the version response sets it from isForcedUpdate before showVersion
     * passes it on.
     */
    private boolean isForceUpdates = false;
    /**
     * Static, and replaced on each showVersion call with a one-element array holding the server's
     * release notes.
     */
    private static String[] arrayContent = {""};


    public static final int REQUEST_READ_PHONE_STATE = 1;
    private List<ForgetPwdBean.DataBean> list = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isSwpeBack() {
        return true;
    }

    /**
     * ButterKnife.bind must run before any bound view is used below, and the EventBus registration
     * here is paired with the unregister in onDestroy.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Reads the ANDROID_ID key through Settings.System; the result becomes deviceId and is
        // logged.
        deviceId = Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("deviceId", deviceId);
        //必须编辑框获取焦点才会弹出键盘
        editPhone.setEnabled(true);
        editPhone.setFocusable(true);//设置输入框可聚集
        editPhone.setFocusableInTouchMode(true);//设置触摸聚焦
        editPhone.requestFocus();//请求焦点
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//弹出键盘
        // Swaps the phone box background after every edit: text that trims to empty, such as "  ",
        // gets the blank shape, and anything else gets the filled shape.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    linPhone.setBackgroundResource(R.drawable.shape_login_blank);
                } else {
                    linPhone.setBackgroundResource(R.drawable.shape_login_phone);
                }
            }
        });
        // Same empty-versus-filled background rule as the phone box, applied to the code box.
        editVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    rel_vcode.setBackgroundResource(R.drawable.shape_login_blank);
                } else {
                    rel_vcode.setBackgroundResource(R.drawable.shape_login_phone);
                }
            }
        });
        // Starts the version check with type "2" and the installed versionName as soon as the
        // screen is set up.
        checkVersion("2", getVersion(this));


    }

    /**
     * Closes the login screen when a registration event reports success; MAIN thread mode makes
     * finish() run on the UI thread even if the event is posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RegistSucessEvent registSucessEvent) {
        if (registSucessEvent.isResister()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this destroyed instance.
        EventBus.getDefault().unregister(this);
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * One handler serves all seven clickable ids and picks the action by view id.
     */
    @OnClick({R.id.text_forget_pwd, R.id.text_regist, R.id.icon_delete, R.id.text_v_code, R.id.bt_login_regist, R.id.text_xieyi, R.id.text_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_forget_pwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.text_regist:
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                break;
            case R.id.icon_delete:
                editPhone.setText("");
                break;
            case R.id.text_v_code:
                // Checks for emptiness before format, so an empty field gets the please-input
                // message rather than the wrong-number one; these checks use the untrimmed text.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    showToast(getString(R.string.please_input_phone));
                } else if (!RegexUtil.isMobile(editPhone.getText().toString())) {
                    showToast(getString(R.string.wrong_nums));
                } else {
                    String mobile = editPhone.getText().toString();
                    // The sign is built with sms type "1", the same type passed to getVcode, so
                    // the two values have to stay equal.
                    vCodeSign = RegexUtil.getVcodeSign(mobile, "1", RegexUtil.getKey());
                    Log.d("vCodeSign", vCodeSign);
                    getVcode(mobile, vCodeSign, "1");
                }
                break;
            case R.id.bt_login_regist:
                // The agreement checkbox is checked first; until it is ticked the button only
                // shows a toast and sends nothing.
                if (checkBox.isChecked()) {
                    // Empty fields are flagged visually with the blank background and a red hint
                    // instead of a toast.
                    if (TextUtils.isEmpty(editPhone.getText().toString())) {
                        linPhone.setBackgroundResource(R.drawable.shape_login_blank);
                        editPhone.setHintTextColor(Color.parseColor("#FF1010"));
                    } else {
                        if (!RegexUtil.isMobile(editPhone.getText().toString())) {
                            showToast(getString(R.string.wrong_nums));
                        } else {
                            if (TextUtils.isEmpty(editVcode.getText().toString())) {
                                rel_vcode.setBackgroundResource(R.drawable.shape_login_blank);
                                editVcode.setHintTextColor(Color.parseColor("#FF1010"));
                            } else {
                                // Only here are phoneNum and vCode stored, trimmed, before the
                                // login request goes out with deviceId.
                                phoneNum = editPhone.getText().toString().trim();
                                vCode = editVcode.getText().toString().trim();
                                login(deviceId, phoneNum, vCode);
                            }
                        }
                    }
                } else {
                    showToast("请先阅读并同意用户协议和隐私政策");
                }

                break;
            // The agreement and privacy links open WebActivity on a fixed page, with type 1 or
            // type 2 telling the two apart.
            case R.id.text_xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", "http://privacy.vendor.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html").putExtra("type", 1));
                break;
            case R.id.text_yinsi:
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", "http://privacy.vendor.example/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html").putExtra("type", 2));
                break;
        }
    }

    /**
     * Sends {versionType, versionNum}; a JSONException is only logged, so the request still goes
     * out with whatever fields were put.
     */
    private void checkVersion(String versionType, String versionNum) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("versionType", versionType);
            jsData.put("versionNum", versionNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.checkversion(jsData).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("versionTest", response);
                    try {

                        versionBean = new Gson().fromJson(response, VersionBean.class);
                        Log.d("getVersiontest", getVersion(LoginActivity.this) + "");
                        // Only code 0 is acted on, and any other code is ignored without a
                        // message; the server's version string is saved under "requestV".
                        if (versionBean.getCode() == 0) {
                            PreferenceUtil.setStringValue(LoginActivity.this, "requestV", versionBean.getData().getVersionNum());
                            String v = versionBean.getData().getIsForcedUpdate();
                            // "1" clears the force flag and "2" sets it; any other value leaves
                            // the previous flag as it was.
                            if ("1".equals(v)) {
                                isForceUpdates = false;
                            } else if ("2".equals(v)) {
                                isForceUpdates = true;
                            }
                            // Exact string equality, so "1.0" installed against "1.0.0" on the
                            // server counts as different and leads to showVersion.
                            if (getVersion(LoginActivity.this).equals(versionBean.getData().getVersionNum())) {
                                showToast("telah versi terbaru");
                            } else {
                                showVersion();
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, e -> e.printStackTrace());
    }

    /**
     * Hands the download url, new version name, force flag and release notes from versionBean to
     * the AppUpdateManager builder, then calls build().
     */
    private void showVersion() {
        AppUpdateManager.Builder builder = new AppUpdateManager.Builder(this);
        arrayContent = new String[]{versionBean.getData().getVersionContent()};
        builder.apkUrl(versionBean.getData().getVersionUrl())
                .newVerName(versionBean.getData().getVersionNum())
                .updateForce(isForceUpdates)
                .updateContent(arrayContent).build();
    }

    /**
     * Returns the installed versionName; if the package lookup fails it returns the check_version
     * string, which checkVersion then compares as if it were a version.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getString(R.string.check_version);
        }
    }

    /**
     * Requests an SMS code; on code 0 it starts a 120000 ms countdown that ticks every 1000 ms, on
     * other codes it toasts the server msg, and on a network error it toasts net_exception.
     */
    private void getVcode(String mobile, String vcodeSign, String smsType) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("mobile", mobile);
            jsData.put("sign", vcodeSign);
            jsData.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.getVcode(jsData).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("vcodetest", response);
                    try {
                        vcodeBean = new Gson().fromJson(response, VcodeBean.class);
                        if (vcodeBean.getCode() == 0) {
                            // Only one TimeCount is ever built, and later successful requests call
                            // start() on that same instance.
                            if (timeCount == null) {
                                timeCount = new TimeCount(120000, 1000);
                            }
                            timeCount.start();
                        } else {
                            showToast(vcodeBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("eeeeeeeeeeee", e + "");
                    }

                }, e -> {
                    e.printStackTrace();
                    showToast(getString(R.string.net_exception));
                });
    }

    /**
     * Builds the invite-code popup from vcode_pop as a full-width sheet at the bottom of
     * parent_login; it is made focusable so its EditText can take keyboard input.
     */
    private void showVcodePopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.vcode_pop, null);
        edit_invite_code = view.findViewById(R.id.edit_invite_code);
        bt_regist_sure = view.findViewById(R.id.bt_regist_sure);
        // Captures the field's text when the popup is created; the confirm button reads the field
        // again when pressed.
        invite_code = edit_invite_code.getText().toString();
        invitecode_pop = new PopupWindow(this);
        invitecode_pop.setContentView(view);
        invitecode_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        invitecode_pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        invitecode_pop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // A transparent background drawable is set on the popup.
        invitecode_pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        invitecode_pop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This later call sets the popup's soft input mode again, so the value from the line above
        // is replaced.
        invitecode_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        invitecode_pop.setFocusable(true);
        invitecode_pop.showAtLocation((View) findViewById(R.id.parent_login), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Confirm sends whatever the invite field holds at that moment to checkInviteCode.
        bt_regist_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInviteCode(edit_invite_code.getText().toString());


            }
        });
    }

    /**
     * Shows a confirm dialog with the entered invite code, or the none_invitor text when the field
     * is empty; the dialog also closes on an outside touch.
     */
    private void showInviteDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_invite_dialog, null);
        text_sure_regist = view.findViewById(R.id.text_sure_regist);
        text_cancel = view.findViewById(R.id.text_cancel);
        dialog_invite_code = view.findViewById(R.id.dialog_invite_code);
        invite_dialog = new Dialog(this, R.style.dialogTheme);
        invite_dialog.setContentView(view);
        invite_dialog.setCanceledOnTouchOutside(true);
        if ("".equals(edit_invite_code.getText().toString())) {
            dialog_invite_code.setText(getString(R.string.none_invitor));
        } else {
            dialog_invite_code.setText(edit_invite_code.getText().toString());
        }
        invite_dialog.show();
        text_sure_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("phoneNum", phoneNum);
                Log.d("editText", edit_invite_code.getText().toString());

                Log.d("invitecode", edit_invite_code.getText().toString());


                // Both branches pass the field text, and an empty field becomes "" for inviteCode;
                // the phone and code are read from the login fields again, untrimmed, with sms
                // type "1".
                if ("".equals(edit_invite_code.getText().toString())) {
                    regist("", editPhone.getText().toString(), editVcode.getText().toString(), "1");
                } else {
                    regist(edit_invite_code.getText().toString(), editPhone.getText().toString(), editVcode.getText().toString(), "1");
                }
            }
        });
        // Cancel dismisses only the dialog, since checkInviteCode has already dismissed the popup
        // before opening it.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invite_dialog.dismiss();
            }
        });


    }

    /**
     * Parses the response as JSON with code and msg; on 0 it dismisses the popup first and then
     * opens the confirm dialog, so the two are never shown together.
     */
    private void checkInviteCode(String invite_code) {
        HttpNetUtil.checkInviteCode(invite_code).doOnSubscribe(() -> {
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("registTest", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            invitecode_pop.dismiss();
                            showInviteDialog();
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, e -> e.printStackTrace());
    }

    /**
     * Posts the inviteCode, mobile, smsCode and smsType fields; on code 0 it toasts, closes the
     * dialog and logs in straight away with the current field values, and on any other code it
     * toasts msg.
     */
    private void regist(String inviteCode, String mobile, String smsCode, String smsType) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("inviteCode", inviteCode);
            jsData.put("mobile", mobile);
            jsData.put("smsCode", smsCode);
            jsData.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpNetUtil.regist(jsData)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Log.d("registTest", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    Toast.makeText(LoginActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    invite_dialog.dismiss();
                                    login(deviceId, editPhone.getText().toString(), editVcode.getText().toString());

                                } else {
                                    showToast(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        , e -> e.printStackTrace());
    }

    /**
     * The verification code is sent under the key "password" together with equNum and mobile;
     * errors at the network level toast net_exception.
     */
    private void login(String equNum, String mobile, String verificationCode) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("equNum", equNum);
            jsData.put("mobile", mobile);
            jsData.put("password", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.login(jsData).doOnSubscribe(() -> {
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {

                        loginInfo = new Gson().fromJson(response, LoginInfo.class);

                        if (loginInfo.getCode() == 0) {
                            // Preferences are written before MainActivity starts so the next
                            // screen finds the token and user fields; finish() then takes login
                            // off the back stack.
                            saveInfo();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            LoginActivity.this.finish();
                        } else {
                            showToast(loginInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    e.printStackTrace();
                    showToast(getString(R.string.net_exception));
                });
    }

    /**
     * Copies the token and user fields into preferences under fixed keys; the int from getRealName
     * goes under "isdevice", and a null inviteLevel is stored as "0".
     */
    private void saveInfo() {
        // A missing data or user object throws here, and login's catch block turns that into a log
        // entry with no navigation.
        PreferenceUtil.setStringValue(this, "tokenLogin", loginInfo.getData().getToken());
        PreferenceUtil.setStringValue(this, "userCreator", loginInfo.getData().getUser().getUsername());
        PreferenceUtil.setStringValue(this, "userMobile", loginInfo.getData().getUser().getMobile());
        PreferenceUtil.setIntValue(this, "userLevel", loginInfo.getData().getUser().getLevel());
        PreferenceUtil.setBooleanValue(this, "isLogin", true);
        PreferenceUtil.setStringValue(this, "userNickName", loginInfo.getData().getUser().getNickName());
        PreferenceUtil.setStringValue(this, "faceUrl", loginInfo.getData().getUser().getFaceUrl());
        PreferenceUtil.setStringValue(this, "userId", loginInfo.getData().getUser().getId());
        PreferenceUtil.setIntValue(this, "isdevice", loginInfo.getData().getUser().getRealName());
        PreferenceUtil.setStringValue(this, "bankName", loginInfo.getData().getUser().getBankName());
        PreferenceUtil.setStringValue(this, "bankNums", loginInfo.getData().getUser().getBankNum());
        if (loginInfo.getData().getUser().getInviteLevel() == null) {
            PreferenceUtil.setStringValue(this, "inviteLevel", "0");
        } else {
            PreferenceUtil.setStringValue(this, "inviteLevel", loginInfo.getData().getUser().getInviteLevel());
        }


    }

    /**
     * Compares the raw response with the string "true": a match starts the sign-up path through
     * checkVCode, and anything else logs in with phoneNum and the trimmed code.
     */
    public void checkPhone(String mobile) {
        HttpNetUtil.checkPhone(mobile)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("shlTest", response);
                    if (response.equals("true")) {
                        checkVCode(editPhone.getText().toString(), editVcode.getText().toString(), "1");
                    } else {
                        vCode = editVcode.getText().toString().trim();
                        login(deviceId, phoneNum, vCode);
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Verifies the SMS code without logging in; on code 0 it shows the invite popup and toggles
     * the keyboard if the popup is showing, and otherwise it toasts msg.
     */
    private void checkVCode(String mobile, String smsCode, String smsType) {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("mobile", mobile);
            jsData.put("smsCode", smsCode);
            jsData.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.checkVcode(jsData)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("checkVcodeTest", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            showVcodePopwindow();
                            if (invitecode_pop.isShowing()) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                //切换键盘的显示与隐藏
                                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            }
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Drives the resend label on text_v_code; it is an inner class so it can reach the activity's
     * views and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            text_v_code.setTextColor(getResources().getColor(R.color.color_white5));
            text_v_code.setText(getString(R.string.get_vcode));
            text_v_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            text_v_code.setTextColor(getResources().getColor(R.color.color_white5));
            // Whole seconds are shown by integer division, for example 119500 ms left shows 119,
            // and the label stays disabled until onFinish re-enables it.
            text_v_code.setText(getString(R.string.re_sub) + "(" + millisUntilFinished / 1000 + ")");
            text_v_code.setEnabled(false);
        }
    }
}
