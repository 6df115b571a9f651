/*
 * Lets the user edit their nickname. initView makes the toolbar's right title a save button, seeds
 * the editor from the "nickname" intent extra and attaches a watcher that shows a live count and
 * trims input past 20 characters. Saving refuses empty text and otherwise sends the text to the
 * server through updateNickName. Reply code 0 broadcasts an UpdateUserNameEvent, stores the new
 * name under "userNickName" and closes the screen; 10021 returns the user to LoginActivity; other
 * codes show the server's message. The clear icon empties the editor.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.event.UpdateUserNameEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class UpdateUserNameActivity extends BaseActivity {

    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.icon_clear_name)
    ImageView iconClearName;
    @BindView(R.id.text_input_nums)
    TextView textInputNums;

    @Override
    public int initLayout() {
        return R.layout.activity_update_user_name;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        text_right_title.setVisibility(View.VISIBLE);
        text_right_title.setTextColor(Color.parseColor("#B88C4B"));
        // The save click is wired by hand here, while the clear icon is bound through @OnClick.
        text_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editUserName.getText().toString())) {
                    showToast(getString(R.string.please_input_nickname));
                } else {
                    updateNickName(editUserName.getText().toString());
                }
            }
        });
        setToolbarTitle(getString(R.string.update_username));
        setToolbarRightTitle(getString(R.string.save));
        // The starting intent must carry extras with a non-null "nickname"; otherwise getExtras or
        // length() throws.
        Bundle bundle = getIntent().getExtras();
        nickName = bundle.getString("nickname");
        textInputNums.setText("" + nickName.length());
        editUserName.setText(nickName);
        // Attached after setText, so seeding the old name does not run the length check.
        editUserName.addTextChangedListener(textWatcher);
    }

    /**
     * 用户的名字
     */
    private String nickName;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @OnClick(R.id.icon_clear_name)
    public void onViewClicked() {
        // Clearing the text runs the watcher, which sets the counter to 0.
        editUserName.setText("");
    }

    /**
     * Shows the current length in textInputNums and enforces a 20-character limit.
     */
    TextWatcher textWatcher = new TextWatcher() {

        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = editUserName.getSelectionStart();
            editEnd = editUserName.getSelectionEnd();
            textInputNums.setText("" + temp.length());
            // At 21 characters the character before the cursor, normally the one just typed, is
            // removed; setText then re-enters the watcher with at most 20 characters, so that pass
            // only refreshes the counter.
            if (temp.length() > 20) {
                Toast.makeText(UpdateUserNameActivity.this, getString(R.string.you_have_most_char), Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                editUserName.setText(s);
                editUserName.setSelection(tempSelection);
            }
        }
    };

    /**
     * 修改昵称
     */
    private void updateNickName(String nickName) {

        // observeOn moves both callbacks to the main thread, where the toasts, the editor and
        // finish are used.
        HttpNetUtil.changeNickName(nickName)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d("changeHeadTest", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        showToast("修改昵称成功");
                        EventBus.getDefault().post(new UpdateUserNameEvent(editUserName.getText().toString()));
                        // nickName here is the method parameter, which shadows the field, so the
                        // value stored is the name that was sent.
                        PreferenceUtil.setStringValue(UpdateUserNameActivity.this, "userNickName", nickName);
                        finish();
                    } else if (code == 10021) {
                        showToast(getString(R.string.your_login_info_out));
                        PreferenceUtil.setBooleanValue(UpdateUserNameActivity.this, "isLogin", false);
                        ActivityCollector.finishAll();
                        Intent intent = new Intent(UpdateUserNameActivity.this, LoginActivity.class);
                        startActivity(intent);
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
                // Transport failures land here rather than in the reply handler.
                showToast(getString(R.string.net_exception));
                throwable.printStackTrace();
            }
        });
    }
}
