/*
 * Shows a cash-out receipt built entirely from the bankBackName, bankBackNums, cashBackNums,
 * shouxufeiBack and daozhangjine string extras of the starting intent. initView copies each extra
 * straight into its TextView and prefixes the fee with a minus sign. The bt_have_know button only
 * closes the screen.
 */
package com.torrivo.svideo.ui;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;

public class GetcashRebackActivity extends BaseActivity {
    @BindView(R.id.bt_have_know)
    Button btHaveKnow;
    @BindView(R.id.text_bank_nums)
    TextView textBankNums;
    @BindView(R.id.text_bank_name)
    TextView textBankName;
    @BindView(R.id.text_jine)
    TextView textJine;
    @BindView(R.id.text_shouxufei)
    TextView textShouxufei;
    @BindView(R.id.daozhang_money)
    TextView daozhangMoney;
    private String bankName, bankNums, cashMoney, shouxufei, daozhangjine;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.get_cash));
        // getExtras() is used without a check, so the intent must carry extras; a missing key
        // yields null.
        bankName = getIntent().getExtras().getString("bankBackName");
        bankNums = getIntent().getExtras().getString("bankBackNums");
        cashMoney = getIntent().getExtras().getString("cashBackNums");
        shouxufei = getIntent().getExtras().getString("shouxufeiBack");
        daozhangjine = getIntent().getExtras().getString("daozhangjine");
        textBankName.setText(bankName);

        textBankNums.setText(bankNums);
        textJine.setText(cashMoney);
        // The fee is shown with a leading minus, so 2.00 becomes -2.00.
        textShouxufei.setText("-" + shouxufei);
        daozhangMoney.setText(daozhangjine);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_getcash_reback;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @OnClick(R.id.bt_have_know)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
