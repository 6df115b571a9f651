package com.torrivo.svideo.sto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.EthMenuActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.MiniEthActivity;
import com.torrivo.svideo.ui.StoDetailActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StoBillTest extends StoTestBase {

    @Test
    public void theBillListsBuySellAndTransfersAndOpensTheirDetail() throws Exception {
        String budi = loginDefault();
        post("api/user/stoAccount/purchase", "{\"eth\":5,\"sto\":5.4}", budi);
        post("api/user/stoAccount/sellOut", "{\"eth\":2,\"sto\":1.995}", budi);
        post("api/user/stoAccount/transfer", "{\"sto\":3,\"mobile\":\"" + SARI + "\"}", budi);
        String sari = login(SARI, PASSWORD);
        post("api/user/stoAccount/transfer", "{\"sto\":1,\"mobile\":\"" + MOBILE + "\"}", sari);
        loginDefault();

        MiniEthActivity eth = start(MiniEthActivity.class);
        eth.findViewById(R.id.img_toolbar_right).performClick();
        Intent toBill = nextStarted(eth);
        EthMenuActivity bill = start(EthMenuActivity.class, toBill);
        RecyclerView rv = bill.findViewById(R.id.recyc_deal_detail);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        String[][] expected = {{"转账转入", "+1"}, {"转账转出", "-3"}, {"卖出", "-2"}, {"买入", "+5"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], text(row(rv, i), R.id.text_deposit));
            assertEquals(expected[i][1], text(row(rv, i), R.id.text_right));
        }
        assertEquals(View.GONE, bill.findViewById(R.id.empty_texts).getVisibility());

        row(rv, 1).performClick();
        StoDetailActivity detail = start(StoDetailActivity.class, nextStarted(bill));
        assertEquals("转账转出", text(detail, R.id.text_desc));
        assertEquals("-3", text(detail, R.id.text_amount));
        assertEquals("对方ID:" + SARI, text(detail, R.id.touserid));
    }

    @Test
    public void anEmptyBillShowsTheEmptyText() throws Exception {
        login(NEW_USER, PASSWORD);
        EthMenuActivity bill = start(EthMenuActivity.class);
        waitFor(() -> bill.findViewById(R.id.empty_texts).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bill.findViewById(R.id.recyc_deal_detail).getVisibility());
    }

    @Test
    public void anExpiredLoginOnTheBillOpensLogin() throws Exception {
        loginDefault();
        PreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), "tokenLogin", "expired");
        EthMenuActivity bill = start(EthMenuActivity.class);
        awaitStarted(bill, LoginActivity.class);
        assertFalse(PreferenceUtil.getBooleanValue(bill, "isLogin"));
    }
}
