/*
 * Opens an STO transfer: the user types a recipient's mobile, which is checked locally and then
 * looked up on the server. A found account launches StoSureActivity with its avatar, nickname and
 * the looked-up mobile. The activity registers with EventBus in initView and unregisters in
 * onDestroy. It finishes when a ZhuanzhangEvent reports success, so both transfer screens close
 * after a completed transfer.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.event.ZhuanzhangEvent;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class StoTransferActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    @BindView(R.id.text_wrong_phone)
    TextView textWrongPhone;
    @BindView(R.id.lin_step_1)
    LinearLayout linStep1;
    private Dialog dialog_give_points, dialog_pay_pwd;
    private String nickName;
    private String headUrl;
    private boolean isSetPwd = false;
    private String mobile;

    @Override
    public int initLayout() {
        return R.layout.activity_give_integral;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the registration must be in place before
        // StoSureActivity posts its success event.
        EventBus.getDefault().register(this);
        setToolbarTitle("STO转账");
    }

    // Close this screen once the transfer has completed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZhuanzhangEvent event) {
        // Only an event carrying true closes this screen; any other value leaves it open.
        if (event.isZhuang()) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @OnClick(R.id.bt_next_step)
    public void onViewClicked() {
        if (isRightPhone(editPhone.getText().toString())) {
            getAccountInfo(editPhone.getText().toString());
        } else {
            showToast("手机号不正确");
        }
    }

    /**
     * Code 0 must carry "data" with both "headUrl" and "nickName", or no navigation happens. The
     * mobile passed on is the phone that was looked up, whatever the field holds when the reply
     * arrives.
     */
    private void getAccountInfo(String phone) {
        HttpNetUtil.getAccountInfo(phone)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("slogins", s);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // Any nonzero code shows the user-not-found toast, whatever the server's
                        // reason. Parse errors and request failures show nothing.
                        if (code==0){
                            JSONObject obj = jsonObject.getJSONObject("data");
                            // Both values are also kept in fields, though only the extras below
                            // carry them to StoSureActivity.
                            headUrl = obj.getString("headUrl");
                            nickName = obj.getString("nickName");
                            startActivity(new Intent(this, StoSureActivity.class)
                            .putExtra("headUrl",headUrl)
                            .putExtra("nickname",nickName)
                            .putExtra("mobile",phone));
                        }else {
                            showToast("用户不存在");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> throwable.printStackTrace());
    }


    private boolean isRightPhone(String s) {
        // Empty text is rejected before RegexUtil.isMobile is consulted.
        return !TextUtils.isEmpty(s) && RegexUtil.isMobile(s);
    }
}
