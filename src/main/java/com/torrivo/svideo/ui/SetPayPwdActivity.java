/*
 * Collects a payment password twice, checks it on the device and sends it through
 * HttpNetUtil.setPayPwd. The button click runs the checks in order: both fields filled, both
 * equal, then exactly six characters. It stops at the first failure with a toast. A reply with
 * code 0 stores the payPwd preference flag and closes the screen; other codes show the server's
 * message.
 */
package com.torrivo.svideo.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class SetPayPwdActivity extends BaseActivity {

    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_confim)
    EditText editPwdConfim;
    @BindView(R.id.bt_set_pwd)
    Button btSetPwd;
    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle("设置支付密码");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set_pay_pwd;
    }
    @OnClick(R.id.bt_set_pwd)
    public void onViewClicked() {
        String pwd1 = editPwd.getText().toString();
        String pwd2 = editPwdConfim.getText().toString();
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)){
            showToast("密码不能为空");
            return;
        }

        if (!pwd1.equals(pwd2)){
            showToast("两次密码不一致");
            return;
        }
        // The passwords are already equal here, so the two length checks agree. "12345" fails and
        // "123456" passes; this code does not restrict the characters to digits.
        if (pwd1.length() !=6 || pwd2.length() !=6){
            showToast("请输入6位数支付密码");
            return;
        }
        setPayPwd(pwd1);

    }

    private void setPayPwd(String pwd) {
        HttpNetUtil.setPayPwd(pwd)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                // A reply without msg throws here, even for code 0. The exception
                                // is caught and printed, so nothing is shown and the screen stays
                                // open.
                                String msg =jsonObject.getString("msg");
                                if (code == 0){
                                    showToast("设置支付密码成功");
                                    // The flag is stored only after the server accepts the
                                    // password, and before finish.
                                    PreferenceUtil.setBooleanValue(SetPayPwdActivity.this, "payPwd", true);
                                    finish();
                                }else {
                                    showToast(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        },
                        throwable -> {
                            // A network or stream error shows a generic toast and keeps the screen
                            // open, so the user can try again.
                            showToast(getString(R.string.net_exception));
                        });


    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

}
