/*
 * Collects a card holder name, a bank and a card number, then binds the card on the server.
 * initView fetches the bank list once into list, which BankSelectAdapter shows, and tapping a row
 * marks only that row and copies its name into bankName. The bind button checks that all three
 * values are non-empty and sends them. On success it stores the bank name and number in
 * preferences and closes; an expired login instead sends the user to LoginActivity.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.BankSelectAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.BankSelectBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定银行卡: the card holder's name, a bank picked from the server's list and the card number.
 */
public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.edit_bank_nums)
    EditText editBankNums;
    @BindView(R.id.bt_bind)
    Button btBind;
    @BindView(R.id.rel_selet_bank)
    RelativeLayout relSeletBank;
    @BindView(R.id.edit_card_name)
    EditText edit_card_name;

    private RecyclerView recyc_bank_list;
    /**
     * Shared with BankSelectAdapter; getBankList fills it and the click handler changes it in
     * place, so the adapter must be notified after each change.
     */
    private List<BankSelectBean> list = new ArrayList<>();
    private BankSelectAdapter bankSelectAdapter;
    /**
     * Starts empty, so bindCard refuses to send until a bank row has been tapped.
     */
    private String bankName = "";

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle("绑定银行卡");
        recyc_bank_list = findViewById(R.id.recyc_bank_list);
        recyc_bank_list.setLayoutManager(new LinearLayoutManager(this));
        bankSelectAdapter = new BankSelectAdapter(list, this);
        recyc_bank_list.setAdapter(bankSelectAdapter);
        // Keeps exactly one row marked: with three banks and position 1 tapped, the flags become
        // false, true, false and bankName takes the second bank's name.
        bankSelectAdapter.setOnItemClick(position -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setClicked(i == position);
            }
            bankName = list.get(position).getBankName();
            bankSelectAdapter.notifyDataSetChanged();
        });
        getBankList();
    }

    private void getBankList() {
        HttpNetUtil.getBankList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("bankList", s);
                    try {
                        // A reply without a data array, or a row without bankName, throws into the
                        // catch below; rows appended before the failure stay in list.
                        JSONArray data = new JSONObject(s).getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            BankSelectBean bean = new BankSelectBean();
                            bean.setBankName(data.getJSONObject(i).getString("bankName"));
                            list.add(bean);
                        }
                        bankSelectAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    @OnClick({R.id.img_down, R.id.bt_bind, R.id.rel_selet_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The arrow icon toggles the bank list the same way the select row does.
            case R.id.img_down:
                onViewClicked();
                break;
            case R.id.bt_bind:
                bindCard();
                break;
        }
    }

    /** Shows or hides the bank choices. */
    @OnClick(R.id.rel_selet_bank)
    public void onViewClicked() {
        recyc_bank_list.setVisibility(recyc_bank_list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void bindCard() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String name = edit_card_name.getText().toString().trim();
        String bankNum = editBankNums.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankNum)) {
            showToast(getString(R.string.no_empty_content));
            return;
        }
        HttpNetUtil.bindBankCard(name, bankName, bankNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("bindBankCard", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // 0 is success: the chosen bank and the trimmed number are saved under
                        // bankName and bankNums before the screen closes.
                        if (code == 0) {
                            PreferenceUtil.setStringValue(this, "bankName", bankName);
                            PreferenceUtil.setStringValue(this, "bankNums", bankNum);
                            showToast(msg);
                            finish();
                        } else if (code == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
