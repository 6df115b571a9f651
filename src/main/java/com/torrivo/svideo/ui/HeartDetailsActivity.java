/*
 * Shows one points record passed in through intent extras: a type code, an amount, a counterpart
 * id, a gift picture URL and a gift name. The type code picks the label, the sign on the amount
 * and the image. Gift types (1 and 4) load the picture URL and show the counterpart id. Types 2, 3
 * and 7 use fixed labels and local icons and leave text_mobile unchanged.
 */
package com.torrivo.svideo.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.Locale;

public class HeartDetailsActivity extends BaseActivity {


    private ImageView imageView;
    private TextView text_desc;
    private TextView text_nums,text_mobile;
    private int type;
    private double sto;
    private String mobile;
    private String giftPic;
    private String giftName;


    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        setToolbarTitle("爱心账单");
        text_desc = findViewById(R.id.text_desc);
        imageView = findViewById(R.id.img_type);
        text_nums = findViewById(R.id.text_amount);
        text_mobile = findViewById(R.id.touserid);

        // The amount is formatted with no decimals and with grouping. For example, 1234.6 is shown
        // as "1,235".
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
        numberInstance.setMaximumFractionDigits(0);
        numberInstance.setMinimumFractionDigits(0);

        // Assumes the intent has extras. A missing "type" reads as 0, which matches no case, so
        // the views keep their layout defaults.
        type = getIntent().getExtras().getInt("type");
        sto = getIntent().getExtras().getDouble("sto");
        mobile = getIntent().getExtras().getString("mobile");
        giftPic = getIntent().getExtras().getString("giftPic");
        // The gift name is read under the key "gitfName", so the sender must use exactly that key.
        // A missing string gives null, and null shows as "null" in the id line.
        giftName = getIntent().getExtras().getString("gitfName");



        //详情
        switch (type){


            // Income types (1, 3, 7) prefix "+". Spending types (2, 4) prefix "-".
            case 1: //收礼
                text_desc.setText(giftName);
                text_nums.setText("+"+numberInstance.format(sto));
                Glide.with(HeartDetailsActivity.this).load(giftPic).into(imageView);
                text_mobile.setText("对方ID:"   +  mobile);
                break;
            case 2: //兑换任务

                text_desc.setText("兑换任务");
                text_nums.setText("-"+numberInstance.format(sto));
                Glide.with(HeartDetailsActivity.this).load(R.mipmap.icon_exchange_fire).into(imageView);
                break;
            case 3: //充值

                text_desc.setText("充值");
                text_nums.setText("+"+numberInstance.format(sto));
                Glide.with(HeartDetailsActivity.this).load(R.mipmap.icon_cash_dimonds).into(imageView);

                break;
            // Mirrors case 1 but with a minus sign: same gift name, gift picture and counterpart
            // id.
            case 4:

                text_desc.setText(giftName);
                text_nums.setText("-"+numberInstance.format(sto));
                Glide.with(HeartDetailsActivity.this).load(giftPic).into(imageView);
                text_mobile.setText("对方ID:"   +  mobile);
                break;

            case 7: //兑换爱心

                text_desc.setText("兑换爱心");
                text_nums.setText("+"+numberInstance.format(sto));
                Glide.with(HeartDetailsActivity.this).load(R.mipmap.icon_exchange_heart).into(imageView);

                break;

        }



    }

    @Override
    public int initLayout() {
        return R.layout.activity_heart_details;
    }
}
