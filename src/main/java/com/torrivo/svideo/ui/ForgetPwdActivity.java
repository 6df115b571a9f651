/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * then submits that code for server verification. Text watchers restyle the input boxes while the
 * user types, and onViewClicked validates the fields before either network call. getVcode posts
 * the number with a sign built from it and starts a reusable countdown that disables the request
 * label while it runs. checkVCode opens FinishPwdActivity with the number and code once the server
 * answers code 0. The screen stays open until a CloseForgetPwdEvent with isClose true arrives over
 * EventBus, so the registration in initView must be matched by the unregister in onDestroy.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.VcodeBean;
import com.torrivo.svideo.event.CloseForgetPwdEvent;
import com.torrivo.svideo.ui.fragment.FinishPwdActivity;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.status_height)
    View statusHeight;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right_title)
    TextView textRightTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.rel_app_bar)
    RelativeLayout relAppBar;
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
    @BindView(R.id.next_step)
    Button nextStep;
    @BindView(R.id.login_register)
    RelativeLayout loginRegister;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.text_agreement)
    TextView textAgreement;
    @BindView(R.id.parent_login)
    RelativeLayout parentLogin;
    @BindView(R.id.text_wrong_nums)
    TextView textWrongNums;

    /**
     * Created on the first successful code request and reused afterwards; start() restarts it from
     * the full 120 s, and onDestroy cancels it.
     */
    private TimeCount timeCount;
    /**
     * Last parsed response of the code request; only read inside getVcode's callback.
     */
    private VcodeBean vcodeBean;
    /**
     * Signature sent with the most recent code request, computed from mobile, type and a fresh
     * key.
     */
    private String vCodeSign;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        // Binding must run before the listeners below touch editPhone and editVcode, which are
        // null until then.
        ButterKnife.bind(this);
        // The bus holds this subscriber until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setToolbarTitle(getString(R.string.forget_pwd));

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text decides the outline: the blank drawable for empty or
                // whitespace-only input, the filled drawable otherwise.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    linPhone.setBackgroundResource(R.drawable.shape_login_blank);
                } else {
                    linPhone.setBackgroundResource(R.drawable.shape_login_phone);
                }
                // Re-evaluated on every edit, so the warning hides as soon as the text matches and
                // reappears on any later non-matching edit; INVISIBLE keeps its space in the
                // layout.
                if (!RegexUtil.isMobile(s.toString().trim())) {
                    textWrongNums.setVisibility(View.VISIBLE);
                } else {
                    textWrongNums.setVisibility(View.INVISIBLE);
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
                // Only the outline changes here; the code itself is not checked until next_step is
                // clicked.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    relVcode.setBackgroundResource(R.drawable.shape_login_blank);
                } else {
                    relVcode.setBackgroundResource(R.drawable.shape_login_phone);
                }
            }
        });
    }


    @OnClick({R.id.icon_delete, R.id.next_step, R.id.text_v_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_delete:
                editPhone.setText("");
                break;
            case R.id.text_v_code:
                // Unlike the watcher, these checks use untrimmed text, so a value with surrounding
                // spaces is judged as typed. An empty field flags the box and hint instead of
                // sending a request.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    linPhone.setBackgroundResource(R.drawable.shape_login_blank);
                    editPhone.setHintTextColor(Color.parseColor("#FF1010"));
                    return;
                }
                if (!RegexUtil.isMobile(editPhone.getText().toString())) {
                    textWrongNums.setVisibility(View.VISIBLE);
                    return;
                }
                String mobile = editPhone.getText().toString();
                // The same type "1" is sent by the next_step check.
                String smsType = "1";
                // A new key per request, so each request carries its own sign.
                String key = RegexUtil.getKey();
                vCodeSign = RegexUtil.getVcodeSign(mobile, smsType, key);
                Log.d("vCodeSign",vCodeSign);
                getVcode(mobile, vCodeSign, smsType);
                break;
            case R.id.next_step:
                // Checks run in the order phone empty, phone format, code empty, and the first
                // failure returns, so at most one field is flagged per click.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    linPhone.setBackgroundResource(R.drawable.shape_login_blank);
                    editPhone.setHintTextColor(Color.parseColor("#FF1010"));
                    return;
                }
                if (!RegexUtil.isMobile(editPhone.getText().toString())) {
                    textWrongNums.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(editVcode.getText().toString())) {
                    relVcode.setBackgroundResource(R.drawable.shape_login_blank);
                    editVcode.setHintTextColor(Color.parseColor("#FF1010"));
                    return;
                }
                // Sends the raw field text; this is reached only when all three checks passed.
                checkVCode(editPhone.getText().toString(), editVcode.getText().toString(), "1");

                break;
        }
    }

    private void checkVCode(String mobile, String smCode, String smsType) {
        // A failing put is only logged, and the request below is still sent with whatever keys
        // were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("smsCode", smCode);
            jsonObject.put("smsType", smsType);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is delivered on the main thread, which the startActivity and toast calls in
        // the callback need.
        HttpNetUtil.checkVcode(jsonObject)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("checkVcodeTest", s);
                    try {
                        JSONObject jsonResult = new JSONObject(s);

                        // getInt and getString throw JSONException if a key is missing, which
                        // skips both branches and is only logged.
                        int code = jsonResult.getInt("code");
                        String msg = jsonResult.getString("msg");
                        // Code 0 means accepted. The fields are read again when the response
                        // arrives, so edits made while waiting are what get passed on; this
                        // activity is not finished here.
                        if (code == 0) {

                            //校验验证码
                            startActivity(new Intent(this, FinishPwdActivity.class)
                                    .putExtra("mobile", editPhone.getText().toString())
                                    .putExtra("vcode", editVcode.getText().toString()));
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // Failures of this request are only logged, with no toast, unlike getVcode.
                    throwable.printStackTrace();
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps the timer from writing to textVCode after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseForgetPwdEvent event) {
        // Events with isClose false are ignored.
        if (event.isClose()) {
            finish();
        }

    }

    /**
     * 获取验证码
     */
    private void getVcode(String mobile, String sign, String smsType) {
        // Carries the sign built in onViewClicked rather than the key itself.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("sign", sign);
            jsonObject.put("smsType", smsType);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.getVcode(jsonObject)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("vcodetest", s);
                    try {
                        // A parse error or a null result lands in the catch below, which only
                        // logs; the countdown then does not start.
                        vcodeBean = new Gson().fromJson(s, VcodeBean.class);
                        if (vcodeBean.getCode() == 0) {
                            // Lazily created: 120000 ms in total with 1000 ms ticks, about 120
                            // seconds on the label.
                            if (timeCount == null) {
                                timeCount = new TimeCount(120000, 1000);
                            }
                            timeCount.start();
                        } else {
                            showToast(vcodeBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    // Transport errors, unlike a non-zero code, show a generic network message.
                    showToast(getString(R.string.net_exception));
                });
    }

    /**
     * Drives the request label's cooldown; as an inner class it reaches textVCode and the
     * resources of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textVCode.setTextColor(getResources().getColor(R.color.color_white5));
            // Integer division truncates: with 119400 ms left the label ends in (119).
            textVCode.setText(getString(R.string.re_sub) + "(" + millisUntilFinished / 1000 + ")");
            // Disabling blocks new code requests while the countdown runs.
            textVCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            textVCode.setTextColor(getResources().getColor(R.color.color_white5));
            textVCode.setText(getString(R.string.get_vcode));
            // Requesting stays enabled from here until the next start().
            textVCode.setEnabled(true);
        }
    }
}
