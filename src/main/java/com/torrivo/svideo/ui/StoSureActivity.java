/*
 * Confirms and performs an STO transfer to a recipient whose avatar, nickname and mobile arrive as
 * intent extras. Each resume asks the server whether a pay password exists and caches the answer
 * in isSetPwd. The next-step button opens SetPayPwdActivity when no password is known, or a
 * confirmation dialog otherwise. Confirming opens a six-digit password dialog, and a full entry
 * goes to checkPwd. A server-approved password leads to tranferSto, which on success posts a
 * ZhuanzhangEvent, closes the password dialog and finishes, so StoTransferActivity closes as well.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.event.ZhuanzhangEvent;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.NoDoubleClickListener;
import com.torrivo.svideo.view.VerificationCodeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class StoSureActivity extends BaseActivity {

    private ImageView imgUserId;
    private TextView textNickName;
    private TextView textUserPhone;
    private EditText editPoints;
    private String headUrl;
    private String phone;
    private String nickName;
    /**
     * Written only by the isPayPwd reply on the main thread. It stays false until a reply reads
     * exactly "true", so a click before the first reply routes to SetPayPwdActivity.
     */
    private boolean isSetPwd;
    /**
     * tranferSto's success handler dismisses dialog_pay_pwd, so it relies on showPayPwdDialog
     * having created it first.
     */
    private Dialog dialog_give_points, dialog_pay_pwd;

    @Override
    public int initLayout() {
        return R.layout.activity_sto_sure2;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle("STO转账");
        imgUserId = findViewById(R.id.img_user_id);
        textNickName = findViewById(R.id.text_nick_name);
        textUserPhone = findViewById(R.id.text_user_phone);
        editPoints = findViewById(R.id.edit_points);
        // All three extras are read from getExtras() without a null check, so the launching intent
        // must carry extras, as StoTransferActivity's does.
        headUrl = getIntent().getExtras().getString("headUrl");
        nickName = getIntent().getExtras().getString("nickname");
        phone = getIntent().getExtras().getString("mobile");

        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(this, 9));
        // The literal text "null" is handled like a missing value, which is what org.json's
        // getString yields for a JSON null in the lookup reply.
        if (headUrl == null || "null".equals(headUrl)) {
            Glide.with(this)
                    .load(R.mipmap.app_icon)
                    .apply(options)
                    .into(imgUserId);
        } else {
            Glide.with(this)
                    .load("https://" + headUrl)
                    .apply(options)
                    .into(imgUserId);
        }
        textNickName.setText(nickName);
        textUserPhone.setText(phone);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked again on every resume, so coming back from SetPayPwdActivity picks
        // up a newly set password.
        isSetPayPwd();
    }

    // The request is asynchronous; the returned value is the flag from the previous check.
    private boolean isSetPayPwd() {
        HttpNetUtil.isPayPwd()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("isSetPayPwd", s);
                    // Any reply other than exactly "true" clears the flag, while a failed request
                    // leaves it as it was.
                    if (s.equals("true")) {
                        isSetPwd = true;
                    } else {
                        isSetPwd = false;
                    }
                }, throwable -> {
                });
        return isSetPwd;
    }

    @OnClick(R.id.bt_next_step)
    public void onViewClicked() {
        // Only emptiness or a lone point is checked here; the text is parsed as a double later, in
        // checkPwd.
        if (TextUtils.isEmpty(editPoints.getText().toString()) || ".".equals(editPoints.getText().toString())) {
            showToast("STO不能为空");
        } else {
            // Uses the most recent completed check, not a fresh one, because the request in
            // isSetPayPwd is asynchronous.
            if (isSetPwd) {
                showGivePointsDialog();
            } else {
                startActivity(new Intent(this, SetPayPwdActivity.class));
            }
        }
    }

    private void showGivePointsDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_give_points, null);
        TextView textToNickname = view.findViewById(R.id.text_to_nickname);
        TextView textPoints = view.findViewById(R.id.text_points);
        ImageView iconCancel = view.findViewById(R.id.icon_close);
        Button btPaySure = view.findViewById(R.id.bt_pay_sure);
        textToNickname.setText("向" + nickName + "转账");
        // Shows the amount exactly as typed, unparsed; for example "5." appears as "5." here,
        // while checkPwd later parses it to 5.0.
        textPoints.setText(editPoints.getText().toString());
        dialog_give_points = new Dialog(this, R.style.dialogTheme);
        dialog_give_points.setContentView(view);
        dialog_give_points.setCanceledOnTouchOutside(true);
        dialog_give_points.show();
        iconCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_give_points.dismiss();
            }
        });

        btPaySure.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // The confirmation dialog is closed before the password dialog opens, so only one
                // of the two is on screen.
                dialog_give_points.dismiss();
                showPayPwdDialog();
            }
        });
    }

    /**
     * Sends {"sto": amount, "mobile": recipient} to the transfer endpoint. JSONObject.put rejects
     * NaN or infinite doubles; that exception is only printed, and the request still goes out.
     */
    private void tranferSto(double sto, String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sto", sto);
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.transfer(jsonObject)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        JSONObject obj = new JSONObject(s);
                        Log.d("buystatetest", s);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        // Code 0 posts the event that closes StoTransferActivity, then closes the
                        // password dialog and this screen. "msg" is read before this branch, so a
                        // reply without it skips success handling. Other codes show the server's
                        // message and leave the password dialog open.
                        if (code == 0) {
                            showToast("转账成功");
                            EventBus.getDefault().post(new ZhuanzhangEvent(true));
                            dialog_pay_pwd.dismiss();
                            finish();
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, throwable -> throwable.printStackTrace());
    }

    private void showPayPwdDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_pwd, null);
        VerificationCodeView verificationCodeView = view.findViewById(R.id.icv);
        TextView textFogetPwd = view.findViewById(R.id.text_foget_pwd);
        ImageView imgClose = view.findViewById(R.id.img_close);
        dialog_pay_pwd = new Dialog(this, R.style.dialogTheme);
        dialog_pay_pwd.setContentView(view);
        dialog_pay_pwd.setCanceledOnTouchOutside(true);
        dialog_pay_pwd.show();
        textFogetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password dialog stays open behind FogetPayPwdActivity.
                startActivity(new Intent(StoSureActivity.this, FogetPayPwdActivity.class));
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_pay_pwd.dismiss();
            }
        });
        verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String pwd = verificationCodeView.getInputContent();
                Log.d("pwdtest", pwd.length() + "");
                // Only a complete six-character entry is sent for checking; shorter content is
                // ignored.
                if (pwd.length() == 6) {
                    checkPwd(pwd);
                }
            }

            @Override
            public void deleteContent() {
            }
        });
    }

    /**
     * Code 0 goes on to the transfer, using the amount as it reads in the field at that moment.
     * Code 300 shows a wrong-password toast and a network error the network message, while other
     * codes show nothing.
     */
    private void checkPwd(String pwd) {
        HttpNetUtil.checkPwd(pwd)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("checkPwdTest", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            // The field is parsed when the reply arrives, for example "12.5"
                            // becomes 12.5. The empty and "." cases were rejected in
                            // onViewClicked.
                            tranferSto(Double.parseDouble(editPoints.getText().toString()), phone);
                        } else if (code == 300) {
                            showToast("支付密码错误");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, throwable ->

                {
                    showToast(getString(R.string.net_exception));
                });
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
