/*
 * Lets the user edit their signature. initView fills the editor from the "signName" intent extra
 * and attaches a watcher that shows a live character count and trims input past 60 characters.
 * Tapping the toolbar's right title calls onViewClicked, which refuses empty text and otherwise
 * sends the text to the server through updateSign. The reply code decides the outcome: 0
 * broadcasts an UpdateSignEvent with the new text and closes the screen, 10021 sends the user back
 * to LoginActivity, and any other code shows the server's message.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.event.UpdateSignEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class UpdateSignActivity extends BaseActivity {

    @BindView(R.id.text_right_title)
    TextView textRightTitle;
    @BindView(R.id.edit_sign)
    EditText editSign;
    @BindView(R.id.text_max_num)
    TextView textMaxNum;
    @BindView(R.id.text_num)
    TextView textNum;

    /**
     * 用户的签名
     */
    private String signName;

    @Override
    public int initLayout() {
        return R.layout.activity_update_sign;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.update_sign));
        // The starting intent must carry extras with a non-null "signName"; otherwise getExtras or
        // length() throws here.
        Bundle bundle = getIntent().getExtras();
        signName = bundle.getString("signName");
        textNum.setText("" + signName.length());
        // The watcher is attached after setText, so filling in the original signature does not run
        // the length check or its toast.
        editSign.setText(signName);
        text_right_title.setVisibility(View.VISIBLE);
        text_right_title.setTextColor(Color.parseColor("#B88C4B"));
        setToolbarRightTitle(getString(R.string.save));
        editSign.addTextChangedListener(textWatcher);
    }

    /**
     * 更新用户的签名
     *
     * @param sn
     */
    private void updateSign(String sn) {
        // observeOn moves both callbacks to the main thread, since they show toasts, read the
        // editor and finish the activity.
        HttpNetUtil.changeSign(sn)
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
                        showToast("保存成功");
                        // Posts the editor's current text, which is the text that was sent, so
                        // subscribers can refresh their copy of the signature.
                        EventBus.getDefault().post(new UpdateSignEvent(editSign.getText().toString()));
                        finish();
                    } else if (code == 10021) {
                        showToast(getString(R.string.your_login_info_out));
                        PreferenceUtil.setBooleanValue(UpdateSignActivity.this, "isLogin", false);
                        ActivityCollector.finishAll();
                        Intent intent = new Intent(UpdateSignActivity.this, LoginActivity.class);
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
                // Reached on a transport failure, as opposed to an error code inside a well-formed
                // reply.
                showToast(getString(R.string.net_exception));
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Keeps textNum equal to the text length and enforces a 60-character limit.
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
            // s is the whole current text, so temp.length() below is the full length, not the size
            // of the change.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = editSign.getSelectionStart();
            editEnd = editSign.getSelectionEnd();
            textNum.setText("" + temp.length());
            // At 61 characters the character before the cursor, normally the one just typed, is
            // removed; with a selection, the range from one before its start to its end is
            // removed.
            if (temp.length() > 60) {
                Toast.makeText(UpdateSignActivity.this, getString(R.string.you_have_most_char), Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // setText re-enters this watcher; the text is then at most 60 long, so the second
                // pass only refreshes the counter.
                editSign.setText(s);
                editSign.setSelection(tempSelection);
            }
        }
    };

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @OnClick(R.id.text_right_title)
    public void onViewClicked() {
        // Blank input is refused before any request is made.
        if (TextUtils.isEmpty(editSign.getText().toString())) {
            showToast(getString(R.string.please_input_signName));
        } else {
            updateSign(editSign.getText().toString());
        }
    }
}
