/*
 * Walks the user through gifting points as a multi-step form driven by one button. ButterKnife
 * binds the fields in initView. Each click of bt_next_step checks which step layout is visible. A
 * phone number accepted by RegexUtil.isMobile moves the form from step 1 to step 2. A non-empty
 * points entry then hides both steps and relabels the button. The two dialog helpers chain
 * together: confirming the give-points dialog closes it and then opens the pay-password dialog.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.view.NoDoubleClickListener;

public class GiveIntegralActivity extends BaseActivity {

    @BindView(R.id.text_wrong_phone)
    TextView textWrongPhone;
    @BindView(R.id.lin_step_1)
    LinearLayout linStep1;
    @BindView(R.id.img_user_id)
    ImageView imgUserId;
    @BindView(R.id.text_nick_name)
    TextView textNickName;
    @BindView(R.id.text_user_phone)
    TextView textUserPhone;
    @BindView(R.id.lin_step_2)
    LinearLayout linStep2;
    @BindView(R.id.text_points)
    TextView textPoints;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_points)
    EditText editPoints;
    /**
     * Dialogs are kept in fields so the confirm listener can dismiss the give-points dialog after
     * it has been shown.
     */
    private Dialog dialog_give_points,dialog_pay_pwd;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        // Binding must run before any click handler reads linStep1, linStep2 or the edit fields,
        // because they are null until this call.
        ButterKnife.bind(this);
        setToolbarTitle("赠送爱心");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }



    @OnClick(R.id.bt_next_step)
    public void onViewClicked() {

        // One step per click: a valid phone reveals step 2, whose points are checked on the next
        // click.
        if(linStep1.getVisibility()==View.VISIBLE){
            boolean rightPhone = isRightPhone(editPhone.getText().toString());
            if(rightPhone){
                linStep1.setVisibility(View.GONE);
                linStep2.setVisibility(View.VISIBLE);
            }else{
                // An empty or rejected number leaves step 1 visible and reveals the error label,
                // so the same button retries the check on the next click.
                textWrongPhone.setVisibility(View.VISIBLE);
            }

        } else if( linStep2.getVisibility()==View.VISIBLE){
            // Only an empty entry is rejected here. Any typed text, for example "0", passes to the
            // next branch.
            if(TextUtils.isEmpty(editPoints.getText().toString())){
                showToast("爱心不能为空");
            }else{

                // After this both steps are GONE, so later clicks match neither branch and do
                // nothing.
                linStep1.setVisibility(View.GONE);
                linStep2.setVisibility(View.GONE);
                btNextStep.setText("立即支付");


            }
        }


    }

    /**
     * Builds a fresh dialog on each call and overwrites dialog_pay_pwd. A touch outside the dialog
     * cancels it.
     */
    private void showPayPwdDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_pwd, null);//初始化view。

        TextView textToNickname = view.findViewById(R.id.text_to_nickname);
        TextView dialogTextPoints = view.findViewById(R.id.text_points);
        Button btPaySure = view.findViewById(R.id.bt_pay_sure);
        dialog_pay_pwd = new Dialog(this, R.style.dialogTheme);//初始化Dialog。
        dialog_pay_pwd.setContentView(view);

        dialog_pay_pwd.setCanceledOnTouchOutside(true);
        dialog_pay_pwd.show();


    }

    private void showGivePointsDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_give_points, null);//初始化view。

        TextView textToNickname = view.findViewById(R.id.text_to_nickname);
        TextView dialogTextPoints = view.findViewById(R.id.text_points);
        Button btPaySure = view.findViewById(R.id.bt_pay_sure);
        dialog_give_points = new Dialog(this, R.style.dialogTheme);//初始化Dialog。
        dialog_give_points.setContentView(view);

        dialog_give_points.setCanceledOnTouchOutside(true);
        dialog_give_points.show();
        // Dismissing first and then opening the pay-password dialog means only one of the two
        // dialogs is on screen at a time.
        btPaySure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog_give_points.dismiss();
                showPayPwdDialog();

            }
        });



    }


    /**
     * Returns true only for non-empty text that RegexUtil.isMobile accepts. The empty check runs
     * first, so isMobile never receives "".
     */
    private boolean isRightPhone(String userPhone){
        if(!TextUtils.isEmpty(userPhone)) {
            if (RegexUtil.isMobile(userPhone)) {
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_give_integral;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result of getAction is discarded, so the back key still falls through to the default
        // super.onKeyDown handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            event.getAction();
        }
        return super.onKeyDown(keyCode, event);
    }
}
