/*
 * Lets the logged-in user set a new six-digit payment password after an SMS check. Tapping
 * text_vcode builds a sign from the stored userMobile and calls getVcode. A successful reply
 * starts a 120-second TimeCount that disables the link and counts down. Tapping bt_change_payPwd
 * checks the fields and calls checkPwd, which closes the screen when the reply code is 0. Both
 * requests use smsType "1", show the server msg on a non-zero code, and show a toast on network
 * failure.
 */
package com.torrivo.svideo.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.VcodeBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class FogetPayPwdActivity extends BaseActivity {
    private EditText editText_v_code, editText_newPwd;
    private Button bt_change_payPwd;
    private TextView text_vcode;
    private String vCodeSign;
    /**
     * Last parsed reply to the code request; only its code and msg are read.
     */
    private VcodeBean vcodeBean;
    //倒计时
    private TimeCount timeCount;

    @Override
    public int initLayout() {
        return R.layout.activity_foget_pay_pwd;
    }

    @Override
    public void initView() {
        editText_v_code = findViewById(R.id.edit_vcode);
        editText_newPwd = findViewById(R.id.edit_pay_pwd_new);
        bt_change_payPwd = findViewById(R.id.bt_change_paypwd);
        text_vcode = findViewById(R.id.text_v_code);
        setToolbarTitle("修改支付密码");

        bt_change_payPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty, and then the new password must be exactly 6
                // characters long. Length is the only format check done here.
                if (TextUtils.isEmpty(editText_v_code.getText().toString()) || TextUtils.isEmpty(editText_newPwd.getText().toString())) {
                    showToast("请输入验证码和新密码");
                } else {
                    if (editText_newPwd.getText().length() == 6) {
                        // The mobile number comes from preferences, not from the form.
                        checkPwd(PreferenceUtil.getStringValue(FogetPayPwdActivity.this, "userMobile"), editText_newPwd.getText().toString(), editText_v_code.getText().toString(), "1");
                    } else {
                        showToast("请输入6位数支付密码");
                    }
                }


            }
        });
        text_vcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sign is built from the same mobile, smsType "1" and RegexUtil.getKey(), and
                // is then sent with them in getVcode.
                vCodeSign = RegexUtil.getVcodeSign(PreferenceUtil.getStringValue(FogetPayPwdActivity.this, "userMobile"), "1", RegexUtil.getKey());
                Log.d("vCodeSign", vCodeSign);
                getVcode(PreferenceUtil.getStringValue(FogetPayPwdActivity.this, "userMobile"), vCodeSign, "1");
            }
        });
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param sign
     * @param type
     */
    private void getVcode(final String mobile, String sign, String type) {

        JSONObject jb = new JSONObject();
        try {
            jb.put("mobile", mobile);
            jb.put("sign", sign);
            jb.put("smsType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.getVcode(jb)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//指定请求完成后在主线程中执行
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   Log.d("vcodetest", s);
                                   try {
                                       vcodeBean = new Gson().fromJson(s, VcodeBean.class);
                                       if (vcodeBean.getCode() == 0) {
                                           // The timer is created on the first successful request
                                           // and reused after that, with 120000 ms in total and a
                                           // tick every 1000 ms.
                                           if (timeCount == null)
                                               timeCount = new TimeCount(120000, 1000);
                                           timeCount.start();

                                       } else {
                                           // On a non-zero code the timer is not started, so the
                                           // link stays clickable for another try.
                                           showToast(vcodeBean.getMsg());

                                       }

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       Log.d("eeeeeeeeeeee", e + "");
                                   }


                               }


                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   throwable.printStackTrace();
                                   showToast(getString(R.string.net_exception));

                               }
                           }

                );
    }

    /**
     * Countdown that drives text_vcode. Each tick shows re_sub with the whole seconds left, for
     * example 119500 ms shows 119 by integer division, and keeps the link disabled. onFinish
     * restores the get_vcode text and enables the link again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            text_vcode.setTextColor(getResources().getColor(R.color.color_white5));
            text_vcode.setText(getString(R.string.re_sub) + "(" + millisUntilFinished / 1000 + ")");
            text_vcode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            text_vcode.setTextColor(getResources().getColor(R.color.color_white5));
            text_vcode.setText(getString(R.string.get_vcode));
            text_vcode.setEnabled(true);
        }
    }

    /**
     * 支付密码二级验证
     *
     * @param mobile
     * @param password
     * @param smsCode
     * @param smsType
     */
    private void checkPwd(String mobile, String password, String smsCode, String smsType) {
        final JSONObject jb = new JSONObject();
        try {
            jb.put("mobile", mobile);
            jb.put("password", password);
            jb.put("smsCode", smsCode);
            jb.put("smsType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is read with org.json instead of Gson. A body missing code or msg throws into
        // the catch, which only prints, so no toast appears and the screen stays open.
        HttpNetUtil.changePayPwd(jb)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//指定请求完成后在主线程中执行
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   Log.d("changePaypwd", s);
                                   try {
                                       JSONObject jsonObject = new JSONObject(s);
                                       int code = jsonObject.getInt("code");
                                       String msg = jsonObject.getString("msg");
                                       // On success the activity closes. Otherwise the server msg
                                       // is shown and the typed values stay in place.
                                       if (code == 0) {
                                           showToast("修改成功");
                                           finish();
                                       } else
                                           showToast(msg);


                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }


                               }


                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Any request failure only shows the net_exception toast; the
                                   // form is left as it was.
                                   showToast(getString(R.string.net_exception));
                               }
                           }

                );
    }
}
