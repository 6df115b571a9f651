package com.torrivo.svideo.wxapi;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq.getType() == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("支付结果");

            builder.setMessage("hello");

            builder.show();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }
}
