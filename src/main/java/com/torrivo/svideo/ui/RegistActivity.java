/*
 * Drives phone-number registration as a chain of network calls, each started from the previous
 * call's success callback on the main thread: request an SMS code, confirm the number is free,
 * check the SMS code, check an optional invite code in a bottom popup, confirm in a dialog,
 * register, then log in automatically. Text watchers restyle the phone, code and password boxes as
 * they change, and the click handler checks the form before the chain starts. Later steps reread
 * the main form's boxes, so register and login send whatever the boxes hold at that moment. The
 * popup and dialog views are kept in fields, so checkInviteCode and showInviteDialog depend on
 * showVcodePopwindow having run first, and regist's success path depends on showInviteDialog. A
 * successful login saves the user data to preferences, posts a RegistSucessEvent, opens
 * MainActivity and finishes this screen.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.LoginInfo;
import com.torrivo.svideo.bean.VcodeBean;
import com.torrivo.svideo.event.RegistSucessEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.login_register)
    RelativeLayout loginRegister;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.icon_delete)
    ImageView iconDelete;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.edit_vcode)
    EditText editVcode;
    @BindView(R.id.text_v_code)
    TextView textVCode;
    @BindView(R.id.rel_vcode)
    RelativeLayout relVcode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.check_bt)
    CheckBox checkBox;
    @BindView(R.id.text_xieyi)
    TextView text_xieyi;
    @BindView(R.id.text_yinsi)
    TextView text_yinsi;
    @BindView(R.id.registe)
    Button registe;
    @BindView(R.id.parent_login)
    RelativeLayout parentLogin;
    @BindView(R.id.text_wrong_nums)
    TextView text_wrongnums;
    @BindView(R.id.input_pwd)
    RelativeLayout inputPwd;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.text_right_title)
    TextView textRightTitle;
    @BindView(R.id.rel_app_bar)
    RelativeLayout relAppBar;
    @BindView(R.id.status_height)
    View statusHeight;

    /**
     * vCodeSign keeps the last sign computed when an SMS code was requested.
     */
    private String vCodeSign, vCode;
    /**
     * Created on the first successful code request and reused after that.
     */
    private TimeCount timeCount;
    /**
     * Last parsed responses; loginInfo is read by saveInfo, so it must be set by a successful
     * login parse first.
     */
    private VcodeBean vcodeBean;
    private LoginInfo loginInfo;
    /**
     * Filled in initView and sent later as equNum in the automatic login after registration.
     */
    private String deviceId="";

    @Override
    public void initView() {
        // Binding must come first, because every watcher and click handler below uses the bound
        // views.
        ButterKnife.bind(this);
        setToolbarTitle("注册账号");
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // Read once here; if the lookup yields null, that null is what login later sends as
        // equNum.
        deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each watcher styles its own box in afterTextChanged: the blank shape while the trimmed
        // text is empty, the filled shape otherwise.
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
                // The error label follows RegexUtil.isMobile on the trimmed text, so it shows and
                // hides as the user types.
                if (!RegexUtil.isMobile(s.toString().trim())) {
                    text_wrongnums.setVisibility(View.VISIBLE);
                } else {
                    text_wrongnums.setVisibility(View.INVISIBLE);
                }
            }
        });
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
                    relVcode.setBackgroundResource(R.drawable.shape_login_blank);
                } else {
                    relVcode.setBackgroundResource(R.drawable.shape_login_phone);
                }
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    inputPwd.setBackgroundResource(R.drawable.shape_login_blank);
                } else {
                    inputPwd.setBackgroundResource(R.drawable.shape_login_phone);
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_regist;
    }

    /**
     * A single handler serves the code button, the register button, the clear icon and the two
     * agreement links, switching on the view id.
     */
    @OnClick({R.id.text_v_code, R.id.registe, R.id.icon_delete, R.id.text_xieyi, R.id.text_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_delete:
                editPhone.setText("");
                break;
            case R.id.text_v_code:
                // An empty phone box only turns the hint red; a non-empty number that
                // RegexUtil.isMobile rejects shows the error label instead, and neither case sends
                // a request.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    linPhone.setBackgroundResource(R.drawable.shape_login_blank);
                    editPhone.setHintTextColor(Color.parseColor("#FF1010"));
                    return;
                } else if (!RegexUtil.isMobile(editPhone.getText().toString())) {
                    text_wrongnums.setVisibility(View.VISIBLE);
                    return;
                } else {
                    String phone = editPhone.getText().toString();
                    // The sign is built from the phone, the same smsType "1" passed to getVcode,
                    // and RegexUtil.getKey(), and goes into the request body with them.
                    vCodeSign = RegexUtil.getVcodeSign(phone, "1", RegexUtil.getKey());
                    Log.d("vCodeSign", vCodeSign);
                    getVcode(phone, vCodeSign, "1");
                }
                break;
            case R.id.registe:
                // Each check returns at the first failure and marks only that field: phone empty,
                // phone not a mobile number, code empty, password empty; the chain begins only
                // when all pass.
                if (checkBox.isChecked()) {   //在这个条件里面要进行登录或者注册的网络请求，请求成功了，就进行finish()操作
                    if (TextUtils.isEmpty(editPhone.getText().toString())) {
                        linPhone.setBackgroundResource(R.drawable.shape_login_blank);
                        editPhone.setHintTextColor(Color.parseColor("#FF1010"));
                        return;
                    } else if (!RegexUtil.isMobile(editPhone.getText().toString())) {
                        text_wrongnums.setVisibility(View.VISIBLE);
                        return;
                    } else if (TextUtils.isEmpty(editVcode.getText().toString())) {
                        relVcode.setBackgroundResource(R.drawable.shape_login_blank);
                        editVcode.setHintTextColor(Color.parseColor("#FF1010"));
                        return;
                    } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
                        inputPwd.setBackgroundResource(R.drawable.shape_login_blank);
                        editPwd.setHintTextColor(Color.parseColor("#FF1010"));
                        return;
                    } else {
                        checkPhone(editPhone.getText().toString());  //检查手机号码是否已经被注册
                    }
                } else {
                    // An unchecked agreement box blocks registration with a toast before any field
                    // is checked.
                    showToast("请先阅读并同意用户协议和隐私政策");
                }
                break;
            case R.id.text_xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", "http://privacy.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html").putExtra("type", 1));
                break;
            case R.id.text_yinsi:
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", "http://privacy.example/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html").putExtra("type", 2));
                break;
        }
    }

    /**
     * Countdown for the code button: each tick shows the seconds left and keeps the button
     * disabled, and onFinish restores the label and enables it again.
     */
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textVCode.setTextColor(getResources().getColor(R.color.color_white5));
            // Integer division floors the seconds, e.g. 59400 ms left shows (59).
            textVCode.setText(getString(R.string.re_sub) + "(" + millisUntilFinished / 1000 + ")");
            // With the button disabled while counting, a new code request, and thus another
            // start() on the same timer, is normally only possible after onFinish.
            textVCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            textVCode.setTextColor(getResources().getColor(R.color.color_white5));
            textVCode.setText(getString(R.string.get_vcode));
            textVCode.setEnabled(true);
        }
    }

    /**
     * Sends mobile, sign and smsType as JSON; a JSONException while building the body is only
     * printed, and the request is still sent with whatever keys were set.
     */
    private void getVcode(String phone, String sign, String smsType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("sign", sign);
            jsonObject.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.getVcode(jsonObject)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    Log.d("vcodetest", response);
                    try {
                        // A response Gson cannot parse is caught below and only logged, so the
                        // countdown does not start and no toast appears.
                        vcodeBean = new Gson().fromJson(response, VcodeBean.class);
                        if (vcodeBean.getCode() == 0) {
                            if (timeCount == null) {
                                // 1000 * 120 = 120000 ms counted in 1000 ms steps, so the button
                                // stays locked for about 120 seconds.
                                timeCount = new TimeCount(1000 * 120, 1000);
                            }
                            timeCount.start();
                        } else {
                            // A non-zero code shows the server's message and leaves the button
                            // usable.
                            showToast(vcodeBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("eeeeeeeeeeee", e + "");
                    }
                }, (throwable) -> {
                    throwable.printStackTrace();
                    // Transport errors show the generic network toast; the button state is
                    // untouched.
                    showToast(getString(R.string.net_exception));
                });
    }

    //检查手机号码是否已经被注册过了
    public void checkPhone(String phone) {
        HttpNetUtil.checkPhone(phone)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((reponse) -> {
                    Log.d("shlTest", reponse);
                    if(reponse.equals("true")){
                       // The phone and SMS code are reread from the boxes here, not taken from the
                       // checked values, and smsType stays "1" as in the code request.
                       checkVCode(editPhone.getText().toString(), editVcode.getText().toString(), "1");
                    }else {
                        showToast("该账号已经注册过");
                    }
                }, (throwable) -> throwable.printStackTrace());
    }

    /**
     * Sends mobile, smsCode and smsType; on code 0 the invite-code popup opens, otherwise the
     * server message is toasted.
     */
    private void checkVCode(String phone, String vCode, String smsType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("smsCode", vCode);
            jsonObject.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.checkVcode(jsonObject)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    Log.d("checkVcodeTest", response);
                    JSONObject registObject;
                    try {
                        // A body missing code or msg throws JSONException, which is only printed,
                        // so the flow stops silently.
                        registObject = new JSONObject(response);
                        int code = registObject.getInt("code");
                        String msg = registObject.getString("msg");
                        if (code == 0) {
                            showVcodePopwindow();
                            // showVcodePopwindow has just assigned invitecode_pop, so the check
                            // looks at the new popup, and the keyboard is toggled only if it is
                            // showing.
                            if (invitecode_pop.isShowing()) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            }
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, (throwable) -> throwable.printStackTrace());
    }

    private PopupWindow invitecode_pop;  //验证码校验成功之后，弹出邀请码输入框
    private Button bt_regist_sure;
    private String invite_code;
    private EditText edit_invite_code;

    /**
     * Builds a new popup and its views on every call and stores them in the fields, replacing any
     * earlier ones; checkInviteCode and showInviteDialog later read invitecode_pop and
     * edit_invite_code from here.
     */
    private void showVcodePopwindow() {
        View invite_dialog_content = LayoutInflater.from(this).inflate(R.layout.vcode_pop, null);
        edit_invite_code = invite_dialog_content.findViewById(R.id.edit_invite_code);
        bt_regist_sure = invite_dialog_content.findViewById(R.id.bt_regist_sure);
        invite_code = edit_invite_code.getText().toString();
        invitecode_pop = new PopupWindow(this);
        invitecode_pop.setContentView(invite_dialog_content);
        invitecode_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        invitecode_pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        invitecode_pop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Gives the popup a fully transparent background so only the inflated layout is visible.
        invitecode_pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        invitecode_pop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        invitecode_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus is needed so the invite-code box inside the popup can take keyboard input.
        invitecode_pop.setFocusable(true);
        // Anchored on the screen root, full width, at the bottom centre with no offset.
        invitecode_pop.showAtLocation((View) findViewById(R.id.parent_login), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        bt_regist_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请码验证
                checkInviteCode(edit_invite_code.getText().toString());
            }
        });
    }

    /**
     * Last step of the chain; on code 0 the event is posted, preferences are saved, MainActivity
     * starts and this activity finishes.
     */
    private void login(String equNum,String mobile,String password){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("equNum",equNum);
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.login(jsonObject)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    try {
                        // Parsing, the event post and saveInfo all run inside this try, so an
                        // exception from any of them is only printed and the screen stays open;
                        // the event may already be posted by then.
                        loginInfo = new Gson().fromJson(response, LoginInfo.class);
                        if (loginInfo.getCode() == 0) {
                            EventBus.getDefault().post(new RegistSucessEvent(true));

                            saveInfo();
                            startActivity(new Intent(this, MainActivity.class));
                            finish();

                        } else {
                            showToast(loginInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, (throwable) -> {
                    throwable.printStackTrace();
                    showToast(getString(R.string.net_exception));
                });
    }

    /**
     * Copies fields from loginInfo's data and user into preferences; it relies on login having
     * just parsed a successful response into loginInfo.
     */
    private void saveInfo() {
        PreferenceUtil.setStringValue(this, "tokenLogin", loginInfo.getData().getToken());
        //用户名
        PreferenceUtil.setStringValue(this, "userCreator", loginInfo.getData().getUser().getUsername());
        //手机号
        PreferenceUtil.setStringValue(this, "userMobile", loginInfo.getData().getUser().getMobile());
        PreferenceUtil.setIntValue(this, "userLevel", loginInfo.getData().getUser().getLevel());
        PreferenceUtil.setBooleanValue(this, "isLogin", true);
        // The nickname key is also filled from the mobile number.
        PreferenceUtil.setStringValue(this, "userNickName", loginInfo.getData().getUser().getMobile());

        //头像
        PreferenceUtil.setStringValue(this, "faceUrl", loginInfo.getData().getUser().getFaceUrl());
        Log.d("faceurltest", loginInfo.getData().getUser().getFaceUrl() + "");
        PreferenceUtil.setStringValue(this, "userId", loginInfo.getData().getUser().getId());
        // The isdevice key takes the user's getRealName value as an int.
        PreferenceUtil.setIntValue(this, "isdevice", loginInfo.getData().getUser().getRealName());

        PreferenceUtil.setStringValue(this, "bankName", loginInfo.getData().getUser().getBankName());
        PreferenceUtil.setStringValue(this, "bankNums", loginInfo.getData().getUser().getBankNum());

        Log.d("bankName", loginInfo.getData().getUser().getBankName() + "");

        // A missing invite level is stored as the string 0 so readers of inviteLevel always find a
        // value.
        if (loginInfo.getData().getUser().getInviteLevel() == null) {
            PreferenceUtil.setStringValue(this, "inviteLevel", "0");
        } else {
            PreferenceUtil.setStringValue(this, "inviteLevel", loginInfo.getData().getUser().getInviteLevel());
        }

    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    /**
     * Validates the popup's invite code; on code 0 the popup closes and the confirm dialog opens,
     * otherwise the server message is toasted.
     */
    private void checkInviteCode(String inviteCode) {
        HttpNetUtil.checkInviteCode(inviteCode)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((reponse) -> {
                    Log.d("registTest", reponse);
                    JSONObject registObject;
                    try {
                        registObject = new JSONObject(reponse);
                        int code = registObject.getInt("code");
                        String msg = registObject.getString("msg");
                        if (code == 0) {
                            //邀请码验证成功,弹出注册确认框
                            invitecode_pop.dismiss();
                            showInviteDialog();

                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        // Parsing failures and transport errors are only printed; the popup stays
                        // open so the user can try again.
                        e.printStackTrace();
                    }
                }, (throwable) -> throwable.printStackTrace());
    }

    private TextView text_sure_regist,text_cancel;
    private Dialog invite_dialog;
    private TextView dialog_invite_code;

    /**
     * Builds the confirm dialog, showing the entered invite code or the none_invitor text when the
     * box is empty, and wires its two buttons.
     */
    private void showInviteDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_invite_dialog, null);
        text_sure_regist = view.findViewById(R.id.text_sure_regist);
        text_cancel = view.findViewById(R.id.text_cancel);
        dialog_invite_code = view.findViewById(R.id.dialog_invite_code);
        invite_dialog = new Dialog(this, R.style.dialogTheme);
        invite_dialog.setContentView(view);
        // Touching outside cancels the dialog without registering; confirming leaves it open until
        // regist succeeds.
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
                Log.d("editText", edit_invite_code.getText().toString());
                Log.d("invitecode", edit_invite_code.getText().toString());
                // An empty box is sent as an empty inviteCode; the phone, password and SMS code
                // are read from the main form at click time.
                if ("".equals(edit_invite_code.getText().toString())) {
                    //注册
                    regist("", editPhone.getText().toString(), editPwd.getText().toString(), editVcode.getText().toString(), "1");
                } else {
                    //注册
                    regist(edit_invite_code.getText().toString(), editPhone.getText().toString(), editPwd.getText().toString(), editVcode.getText().toString(), "1");
                }
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invite_dialog.dismiss();
            }
        });
    }

    /**
     * Sends inviteCode, mobile, password, smsCode and smsType; on code 0 it closes the dialog and
     * logs in with the stored deviceId and the form's phone and password.
     */
    private void regist(String inviteCode,String phone,String password,String smsCode,String smsType){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inviteCode", inviteCode);
            jsonObject.put("mobile", phone);
            jsonObject.put("password", password);
            jsonObject.put("smsCode", smsCode);
            jsonObject.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.regist(jsonObject)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    Log.d("registTest", response);
                    try {
                        JSONObject registObject = new JSONObject(response);
                        int code = registObject.getInt("code");
                        String msg = registObject.getString("msg");
                        if (code == 0) {
                            showToast("注册成功");
                            // invite_dialog must already exist here, which holds because this
                            // request is only started from the dialog's confirm button.
                            invite_dialog.dismiss();
                            //注册成功，自动登录
                            login(deviceId,editPhone.getText().toString(),editPwd.getText().toString());
                        } else {
                            // Server errors leave the dialog open with the message toasted; parse
                            // and transport errors are only printed.
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (throwable) -> throwable.printStackTrace());
    }

}
