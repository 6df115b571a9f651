/*
 * A launch screen that waits two seconds and then sends the user to login or to the main screen,
 * or first to an agreement dialog if the terms have not been accepted. Preferences drive the
 * choice: isAgreeXieyi decides whether the dialog is needed and isLogin picks the destination.
 * Separately, on any launch where isInstall is not yet true, it reports the ANDROID_ID and the
 * manufacturer to the server. It sets isInstall only after a response with code 0, so a failed
 * report is retried on the next launch. Pending delayed work is dropped in onDestroy.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Created on the main thread, so it posts to the main looper. It holds the delayed navigation
     * runnables that onDestroy removes.
     */
    private Handler handler = new Handler();
    private boolean isLogin = false;
    private String deviceId = "";
    private String phoneType = "";
    private boolean isInstall = false;
    private Dialog dialog_agree;
    private Button bt_agree;
    private boolean isAgree = false;

    @Override
    public void initView() {

        // Both flags are read once before initDialog schedules its branch.
        isLogin = PreferenceUtil.getBooleanValue(this, "isLogin");
        isAgree = PreferenceUtil.getBooleanValue(this, "isAgreeXieyi");

        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // This ANDROID_ID value is the device identifier sent in the install report.
        deviceId = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        phoneType = Build.MANUFACTURER;
        if (!PreferenceUtil.getBooleanValue(this, "isInstall")) {
            getInstallNums(deviceId, phoneType);
        }
        initText();
        initDialog();
    }

    private void initDialog() {

        // Both branches wait 2000 ms. If agreement was already stored, the dialog is skipped and
        // isLogin picks the destination.
        if (isAgree) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLogin) {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }

                }
            }, 2000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAgreeDialog();
                }
            }, 2000);

        }

    }

    private void initText() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    /**
     * Inflates the agreement dialog and turns two stretches of its text into links that open
     * WebActivity with a page URL and a type of 1 or 2.
     */
    private void showAgreeDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_agree, null);
        Button bt_true = v.findViewById(R.id.bt_true);
        Button bt_cance = v.findViewById(R.id.bt_cance);
        TextView tv_content = v.findViewById(R.id.content);
        dialog_agree = new Dialog(this, R.style.dialogTheme);
        dialog_agree.setContentView(v);
        SpannableString spannableString = new SpannableString(tv_content.getText().toString());
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SplashActivity.this, WebActivity.class).putExtra("weburl", "http://privacy.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html").putExtra("type", 1));
            }
        };
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SplashActivity.this, WebActivity.class).putExtra("weburl", "http://privacy.example/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html").putExtra("type", 2));
            }
        };
        // Offsets count back from the end of the layout text, which must be at least 14 characters
        // long or setSpan throws. For example, with length 40 the first link covers indices 26 to
        // 31 and the second covers 33 to 38, leaving one character after each.
        spannableString.setSpan(click1, spannableString.length() - 14, spannableString.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(click2, spannableString.length() - 7, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);

        // Back and outside taps are disabled, so only the two buttons close the dialog, and both
        // finish this activity.
        dialog_agree.setCanceledOnTouchOutside(false);
        dialog_agree.setCancelable(false);
        dialog_agree.show();

        bt_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtil.setBooleanValue(SplashActivity.this,"isAgreeXieyi",true);
                // After agreeing, the user always goes to login, whatever isLogin holds.
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
        bt_cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores false and closes the splash without opening another screen, so
                // the dialog appears again on the next launch.
                PreferenceUtil.setBooleanValue(SplashActivity.this,"isAgreeXieyi",false);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending 2000 ms runnables so that leaving during the delay does not navigate
        // or show the dialog from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends deviceId and phoneType to the install endpoint. isInstall is set only when the
     * response parses and code is 0, and errors are only printed.
     */
    private void getInstallNums(String deviceId, String phoneType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("phoneType", phoneType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.installNums(jsonObject)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("installnums", s);
                    try {
                        JSONObject jsonResult = new JSONObject(s);
                        int code = jsonResult.getInt("code");
                        if (code == 0) {
                            PreferenceUtil.setBooleanValue(this, "isInstall", true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> throwable.printStackTrace());
    }
}
