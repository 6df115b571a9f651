package com.torrivo.svideo.sto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
    private static final String SARI = "081298765432";

    private static RecyclerView rows(EthMenuActivity bill) {
        RecyclerView rv = bill.findViewById(R.id.recyc_deal_detail);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        return rv;
    }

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
        waitFor(() -> rows(bill).getChildCount() == 4);
        RecyclerView rv = rows(bill);
        String[][] expected = {{"转账转入", "+1"}, {"转账转出", "-3"}, {"卖出", "-2"}, {"买入", "+5"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], text(rv.getChildAt(i), R.id.text_deposit));
            assertEquals(expected[i][1], text(rv.getChildAt(i), R.id.text_right));
        }
        assertEquals(View.GONE, bill.findViewById(R.id.empty_texts).getVisibility());

        rv.getChildAt(1).performClick();
        StoDetailActivity detail = start(StoDetailActivity.class, nextStarted(bill));
        assertEquals("转账转出", text(detail, R.id.text_desc));
        assertEquals("-3", text(detail, R.id.text_amount));
        assertEquals("对方ID:" + SARI, text(detail, R.id.touserid));
    }

    @Test
    public void anEmptyBillShowsTheEmptyText() throws Exception {
        login("081322223333", PASSWORD);
        EthMenuActivity bill = start(EthMenuActivity.class);
        waitFor(() -> bill.findViewById(R.id.empty_texts).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bill.findViewById(R.id.recyc_deal_detail).getVisibility());
    }

    @Test
    public void anExpiredLoginOnTheBillOpensLogin() throws Exception {
        loginDefault();
        PreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), "tokenLogin", "expired");
        EthMenuActivity bill = start(EthMenuActivity.class);
        waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(bill).getComponent().getClassName());
        assertFalse(PreferenceUtil.getBooleanValue(bill, "isLogin"));
    }
}
