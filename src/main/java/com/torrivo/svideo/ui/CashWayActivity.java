/*
 * Screen for choosing a cash-out method from two rows. initView binds the views and shows the
 * indicator for one row. A tap on either row moves the indicator, sets result code 1 with the
 * "result" extra set to 2, and finishes; the rel_wx row also shows a toast first.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;

public class CashWayActivity extends BaseActivity {


    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right_title)
    TextView textRightTitle;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.rel_app_bar)
    RelativeLayout relAppBar;
    @BindView(R.id.img_wxpay)
    ImageView imgWxpay;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.img_zhifubao)
    ImageView imgZhifubao;
    @BindView(R.id.rel_alipay)
    RelativeLayout relAlipay;
    @BindView(R.id.rel_wx)
    RelativeLayout relWx;
    @BindView(R.id.status_height)
    View statusHeight;

    @Override
    public void initView() {
        // setToolbarTitle is called before ButterKnife.bind, so it does not use any of the bound
        // fields below.
        setToolbarTitle("选择方式");
        ButterKnife.bind(this);

        // At start, the img_wxpay indicator is shown and the img_alipay one is hidden.
        imgWxpay.setVisibility(View.VISIBLE);
        imgAlipay.setVisibility(View.GONE);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_cash_way;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @OnClick({R.id.rel_alipay, R.id.rel_wx})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // 支付宝直接关闭当前选择方式页面
            case R.id.rel_alipay:

                // The indicator changes just before finish, so the user barely sees it.
                imgAlipay.setVisibility(View.VISIBLE);
                imgWxpay.setVisibility(View.GONE);

                Intent intent =new Intent();
                // The rel_wx case below returns the same result code 1 and "result" value 2.
                intent.putExtra("result", 2);
                setResult(1, intent);
                finish();
                break;


            case R.id.rel_wx:

                imgWxpay.setVisibility(View.VISIBLE);
                imgAlipay.setVisibility(View.GONE);

                Intent intent1 =new Intent();
                intent1.putExtra("result", 2);
                setResult(1, intent1);
                // The toast stays on screen after finish closes this activity.
                showToast("微信提现正在开发中");
                finish();
                break;
        }
    }
}
