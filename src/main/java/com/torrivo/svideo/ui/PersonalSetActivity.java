/*
 * Shows one switch for a personal privacy setting and keeps it in step with the server. On start
 * it fetches the user's info, copies setPrivacy into allow, and checks the switch for 1 or
 * unchecks it for 2. A tap flips allow between 1 and 2 and sends the new value. If the server
 * refuses or the request fails, allow and the switch are put back. Code 10021 logs the user out
 * and opens the login screen.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Switch;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class PersonalSetActivity extends BaseActivity {
    private Switch aSwitch;
    /**
     * Privacy value: 1 matches a checked switch and 2 an unchecked one. It stays 0 until
     * getUserInfo answers, and while it is 0 a tap sends nothing.
     */
    private int allow;

    private boolean isChecked = false;
    private UserInfomationBean userInfomationBean;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal_set;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.personal_set));
        getUserInfo();

        aSwitch = findViewById(R.id.switch_personal);
        // A click listener is used, not a checked-change listener, so the setChecked calls in the
        // callbacks do not send another request.
        aSwitch.setOnClickListener(v -> {

            if (allow==1){
                allow=2;
                personalSet(allow);
            }else if (allow==2){
                allow=1;
                personalSet(allow);
            }
        });

    }

    /**
     * The parameter allow shadows the field. In the callbacks, allow is the value that was sent
     * and this.allow is the field.
     */
    private void personalSet(int allow){
        HttpNetUtil.personalSet(allow)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("personalSet", response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // Code 0 means the change was accepted, and the switch already shows the
                        // tapped state.
                        if (code==0){

                        }else if (code==10021){
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(PersonalSetActivity.this, "isLogin", false);
                            // Every activity is finished before LoginActivity starts, so the login
                            // screen is left as the only one.
                            ActivityCollector.finishAll();
                            Intent intent = new Intent(PersonalSetActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else {
                            // Refused: the switch and allow go back to the server's setting.
                            this.allow = allow == 1 ? 2 : 1;
                            aSwitch.setChecked(this.allow == 1);
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A network error undoes the tap the same way. For example, a sent 2 puts the
                    // field back to 1 and checks the switch again.
                    this.allow = allow == 1 ? 2 : 1;
                    aSwitch.setChecked(this.allow == 1);
                    showToast(getString(R.string.net_exception));
                });
    }

    private void getUserInfo() {
        HttpNetUtil.getUserInfos()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("userinfotest", response);
                    Gson gson = new Gson();
                    userInfomationBean = gson.fromJson(response, UserInfomationBean.class);
                    // allow is read before the code check, so it is taken from the response even
                    // when code is non-zero.
                    allow = userInfomationBean.getData().getUser().getSetPrivacy();
                    if (userInfomationBean.getCode() == 0) {
                        if (userInfomationBean.getData().getUser().getSetPrivacy() == 1) {

                            aSwitch.setChecked(true);
                        } else if (userInfomationBean.getData().getUser().getSetPrivacy() == 2) {

                            aSwitch.setChecked(false);
                        }
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }
}
