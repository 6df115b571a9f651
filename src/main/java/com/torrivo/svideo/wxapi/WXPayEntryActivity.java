/*
 * Handles payment results returned through the WeChat open SDK. Each incoming intent, from
 * onCreate or onNewIntent, goes to IWXAPI.handleIntent, which calls onResp. A success posts an
 * AlipayEvent(true) on the default EventBus for subscribers, and a user cancel just closes the
 * screen.
 */
package com.torrivo.svideo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torrivo.svideo.event.AlipayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, APP_ID);

        api.handleIntent(getIntent(), this);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() in step with the intent just handled when the
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("resplog",baseResp.errCode+"");
        // Only ERR_USER_CANCEL and ERR_OK finish the activity; any other error code is logged and
        // leaves the activity open.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            finish();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            AlipayEvent alipayEvent = new AlipayEvent(true);
            // The event always carries true; no failure event is ever posted from this class.
            EventBus.getDefault().post(alipayEvent);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}
