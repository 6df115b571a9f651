/*
 * Binds one payout account for one of two platforms, chosen by the "flatform" int extra: 1 leads
 * to bindAlipay and 2 leads to bindWx. initView binds the views and then sets the title and hints
 * for that platform. On confirm, onViewClicked checks the real-name field, then checks that both
 * account fields are filled and equal, and then sends the request. Each response is parsed as
 * JSON, and its "code" selects success (toast and finish) or a forced logout.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定支付宝微信
 */

public class BindAliWxActivity extends BaseActivity {


    @BindView(R.id.edit_first_amount)
    EditText editFirstAmount;
    @BindView(R.id.edit_second_amount)
    EditText editSecondAmount;
    @BindView(R.id.bind_sure)
    Button bindSure;
    @BindView(R.id.edit_relname)
    EditText edit_relName;

    /**
     * Platform set by the caller: 1 or 2. Any other value keeps the layout's own title and hints,
     * and confirm then sends nothing even after the checks pass.
     */
    private int whichBind;

    @Override
    public void initView() {
        // This must run before the hint calls below, because it fills the @BindView fields they
        // use.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the caller must supply the
        // "flatform" int; if that key is missing it reads as 0.
        whichBind = bundle.getInt("flatform");
        if (whichBind == 1) {
            setToolbarTitle("绑定支付宝账号");
            editFirstAmount.setHint("请输入支付宝账号");
            editSecondAmount.setHint("再次输入支付宝账号");
        } else if (whichBind == 2) {
            setToolbarTitle("绑定微信账号");
            editFirstAmount.setHint("请输入微信账号");
            editSecondAmount.setHint("再次输入微信账号");
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_bind_ali_wx;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }


    @OnClick(R.id.bind_sure)
    public void onViewClicked() {
        // The name is required for both platforms, even though only the platform 1 request sends
        // it.
        if(TextUtils.isEmpty(edit_relName.getText().toString())){
            showToast("姓名不能为空");
            return;
        }
        if (!TextUtils.isEmpty(editFirstAmount.getText().toString()) && !TextUtils.isEmpty(editSecondAmount.getText().toString())) {
            // This is an exact string comparison, so "abc" and "abc " count as different accounts.
            if (!editFirstAmount.getText().toString().equals(editSecondAmount.getText().toString())) {
                showToast("两次账号输入不一致");
                return;
            }
            if (whichBind == 1) {
                bindAlipay(editFirstAmount.getText().toString(),edit_relName.getText().toString());
            } else if (whichBind == 2) {
                bindWx(editFirstAmount.getText().toString());
            }
        } else {
            showToast("账号不能为空");
        }
    }

    /**
     * The response is handled on the main thread because the handler shows toasts, finishes the
     * activity and starts another one.
     */
    private void bindAlipay(String account,String name) {
        HttpNetUtil.bindAlipay(account,name)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("binalipaytest", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // Code 0 means success. Code 10021 means the session has ended: the
                        // isLogin flag is cleared, every activity tracked by ActivityCollector is
                        // closed, and the login screen opens. Any other code does nothing.
                        if (code == 0) {
                            showToast("绑定支付宝成功");
                            finish();
                        } else if (code == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                });
    }


    /**
     * Same flow as bindAlipay, except that only the account is sent, not the real name.
     */
    private void bindWx(String account) {
        HttpNetUtil.bindWx(account)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("binalipaytest", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            showToast("绑定微信成功");
                            finish();
                        } else if (code == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                });
    }
}
