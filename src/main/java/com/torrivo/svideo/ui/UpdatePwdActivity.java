/*
 * Changes the login password. initView wires the button to submit, which checks the three fields
 * and sends the change through HttpNetUtil.changePwd. The JSON reply is handled on the main
 * thread: code 0 shows the message and closes the screen, 10021 sends the user back to
 * LoginActivity, and any other code only shows the server's message.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改登录密码: the old password, the new one twice, then HttpNetUtil.changePwd.
 */
public class UpdatePwdActivity extends BaseActivity {

    private EditText edit_old_pwd;
    private EditText edit_new_pwd;
    private EditText edit_new_pwd_confirm;

    @Override
    public void initView() {
        setToolbarTitle("修改登录密码");
        edit_old_pwd = findViewById(R.id.edit_old_pwd);
        edit_new_pwd = findViewById(R.id.edit_new_pwd);
        edit_new_pwd_confirm = findViewById(R.id.edit_new_pwd_confirm);
        findViewById(R.id.bt_update_pwd).setOnClickListener(v -> submit());
    }

    /**
     * Input is not trimmed, so a password made only of spaces passes the empty check. The
     * confirmation is only compared with the new password, so an empty confirmation under a
     * non-empty new password gives the mismatch toast.
     */
    private void submit() {
        String oldPwd = edit_old_pwd.getText().toString();
        String newPwd = edit_new_pwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showToast(getString(R.string.please_input_pwd));
            return;
        }
        if (!newPwd.equals(edit_new_pwd_confirm.getText().toString())) {
            showToast("两次密码不一致");
            return;
        }
        // The new password is passed first and the old one second. observeOn moves the reply onto
        // the main thread, which the toasts, finish and startActivity need.
        HttpNetUtil.changePwd(newPwd, oldPwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("changePwd", s);
                    try {
                        // A reply that is not JSON or that lacks "code" or "msg" throws here, and
                        // the catch only prints it, so the user sees nothing.
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 0) {
                            showToast(msg);
                            finish();
                        } else if (code == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
