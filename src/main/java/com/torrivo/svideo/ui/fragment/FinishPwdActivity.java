/*
 * Final step of the forgot-password flow: the user enters a new password, which is sent along with
 * the mobile number and SMS code handed over in the launching intent. A reply with code 0 closes
 * this screen and posts a CloseForgetPwdEvent for subscribed screens. Any other code shows the
 * server's message instead. Empty input is rejected before any request is made.
 */
package com.torrivo.svideo.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.event.CloseForgetPwdEvent;
import com.torrivo.svideo.util.net.HttpNetUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class FinishPwdActivity extends BaseActivity {
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.finish_pwd)
    Button finishPwd;
    /**
     * Read from the intent extras mobile and vcode; getStringExtra gives null when the launcher
     * omitted them.
     */
    private String phone;
    private String vcode;

    @Override
    public int initLayout() {
        return R.layout.activity_finish_pwd;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.forget_pwd));
        phone = getIntent().getStringExtra("mobile");
        vcode = getIntent().getStringExtra("vcode");
        Log.d("mobiletest",phone);
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }


    @OnClick(R.id.finish_pwd)
    public void onViewClicked() {
        // Only emptiness is checked; any other input is sent to the server exactly as typed.
        if (TextUtils.isEmpty(editPwd.getText().toString())) {
            showToast(getString(R.string.please_input_pwd));
            return;
        }
        // This is the only call in this class, and it always sends smsType as the string 1.
        updatePwd(phone, editPwd.getText().toString(), vcode, "1");
    }

    /**
     * Builds the JSON body with the keys mobile, password, smsCode and smsType, sends it, and
     * parses the reply as a plain JSONObject on the main thread.
     */
    private void updatePwd(String mobile, String password, String smscode, String smstype) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
            jsonObject.put("smsCode", smscode);
            jsonObject.put("smsType", smstype);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpNetUtil.updatePwd(jsonObject)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("updatepwdtest", s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            // A reply without code or msg makes these calls throw JSONException,
                            // which is caught below and only printed, so the user sees no message.
                            int code = obj.getInt("code");
                            String msg = obj.getString("msg");

                            if (code == 0) {
                                finish();
                                showToast("修改密码成功");
                                EventBus.getDefault().post(new CloseForgetPwdEvent(true));
                            } else {
                                showToast(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
