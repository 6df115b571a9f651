/*
 * Shows one bill entry passed in through intent extras. type picks the label, the sign and the
 * icon, sto is the amount, and mobile is the counterparty ID shown for types 3 and 4.
 */
package com.torrivo.svideo.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.Locale;

public class StoDetailActivity extends BaseActivity{

    private TextView text_desc;
    private ImageView imageView;
    private TextView text_nums;
    private TextView text_mobile;
    private int type;
    private double sto;
    private String mobile;

    @Override
    public void initView() {
        setToolbarTitle("账单详情");
        text_desc = findViewById(R.id.text_desc);
        imageView = findViewById(R.id.img_type);
        text_nums = findViewById(R.id.text_amount);
        text_mobile = findViewById(R.id.touserid);

        // Rounds the amount to a whole number with grouping separators, using half-even rounding
        // by default. For example, 1234.6 shows as "+1,235" for type 1.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.CHINA);
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // getExtras must not be null or this throws. A missing type reads as 0 and matches no
        // case, so the views keep their layout defaults. A missing sto reads as 0.0.
        type = getIntent().getExtras().getInt("type");
        sto = getIntent().getExtras().getDouble("sto");
        mobile = getIntent().getExtras().getString("mobile");
        // Types 1 and 4 add a plus sign and types 2 and 3 a minus sign. Only the transfer types, 3
        // and 4, fill in the counterparty line.
        switch (type){
            case 1:
                text_desc.setText(getString(R.string.buyin));
                text_nums.setText("+"+formatter.format(sto));
                Glide.with(this).load(R.mipmap.icon_getcash).into(imageView);
                break;
            case 2:
                text_desc.setText(getString(R.string.soldout));
                text_nums.setText("-"+formatter.format(sto));
                Glide.with(this).load(R.mipmap.icon_chongzhi).into(imageView);
                break;
            case 3:
                text_desc.setText("转账转出");
                text_nums.setText("-"+formatter.format(sto));
                Glide.with(this).load(R.mipmap.icon_zhuanchu).into(imageView);
                text_mobile.setText("对方ID:"+mobile);
                break;
            case 4:
                text_desc.setText("转账转入");
                text_nums.setText("+"+formatter.format(sto));
                Glide.with(this).load(R.mipmap.icon_zhuanru).into(imageView);
                text_mobile.setText("对方ID:"+mobile);
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sto_detail;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
