/*
 * A screen with no logic of its own: it sets the toolbar title, inflates activity_wx_public_number
 * and returns false from isSwpeBack.
 */
package com.torrivo.svideo.ui;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;

/**
 * 理论测试: tells the user to follow the official account, where the theory test is held.
 */
public class WxPublicNumberActivity extends BaseActivity {

    @Override
    public void initView() {
        setToolbarTitle("理论测试");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wx_public_number;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
