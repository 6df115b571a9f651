/*
 * Collects a feedback message of up to 200 characters and sends it to the server. textWatcher
 * keeps textNum in step with the text length and trims input past the limit. The button handler
 * rejects empty text and calls coupleBack, which posts {"content": text} and closes the screen on
 * code 0.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 *  反馈
 */
public class CoupleBackActivity extends BaseActivity {

    @BindView(R.id.edit_feed_back)
    EditText editFeedBack;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.bt_feed_back)
    Button btFeedBack;

    /**
     * 反馈信息最多200个字符
     */
    CharSequence temp;//变化后的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置

    @Override
    public void initView() {
        // Binding must run first: editFeedBack and the other bound fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.couple_back));
        editFeedBack.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.bt_feed_back)
    public void onViewClicked() {
        // Only empty text is rejected; text made only of spaces passes and is sent.
        if(TextUtils.isEmpty(editFeedBack.getText().toString())){
            showPicToast(getString(R.string.no_empty_content),R.mipmap.app_icon);
            return;
        }
        coupleBack(editFeedBack.getText().toString());
    }

    /**
     * 提交反馈信息
     * @param content
     */
    private void coupleBack(String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Code 0 shows a toast and finishes. Code 10021 clears isLogin, finishes every activity in
        // ActivityCollector and opens the login screen. getString throws when the reply has no
        // "msg", and the catch then skips both branches. Network errors only print a stack trace,
        // so the user sees no message.
        HttpNetUtil.coupleBack(obj)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("coupleBacktest", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 0) {
                            showToast(getString(R.string.submit_back_sucess));
                            finish();
                        }else if (code == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(CoupleBackActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(CoupleBackActivity.this, LoginActivity.class));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_couple_back;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stored for afterTextChanged, which reads the length from it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Updates the counter on every change; for example, typing "abc" shows 3. Past 200
            // characters a toast is shown, and the character just before the cursor, through the
            // selection end, is removed. The text is then set back and the cursor is placed at the
            // position read before the delete.
            editStart = editFeedBack.getSelectionStart();
            editEnd = editFeedBack.getSelectionEnd();
            textNum.setText(""+temp.length());
            if (temp.length() > 200) {
                Toast.makeText(CoupleBackActivity.this,
                        getString(R.string.you_have_most_char),
                        Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                editFeedBack.setText(s);
                editFeedBack.setSelection(tempSelection);
            }
        }
    };


}
