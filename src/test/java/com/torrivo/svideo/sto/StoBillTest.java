/*
 * Checks the STO bill screen: records created through the API appear newest first with signed
 * amounts, a row opens its detail, and a failed load, empty data, refreshes and an expired token
 * each end in the expected state. Records are posted as two users before the screen starts, so the
 * list reflects server data alone. Each test logs in first because the screen works from the
 * stored token, as the expired-token test shows.
 */
package com.torrivo.svideo.sto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
        // Builds four records: a buy, a sell, a transfer of 3 to SARI and, as SARI, a transfer of
        // 1 back; logging in as the default user again makes the bill load that user's records.
        String budi = loginDefault();
        // The sto figures follow the market rates: 5 × 1.08 = 5.4 for the buy, and 2 × 1.05 × 0.95
        // = 1.995 for the sell.
        post("api/user/stoAccount/purchase", "{\"eth\":5,\"sto\":5.4}", budi);
        post("api/user/stoAccount/sellOut", "{\"eth\":2,\"sto\":1.995}", budi);
        post("api/user/stoAccount/transfer", "{\"sto\":3,\"mobile\":\"" + SARI + "\"}", budi);
        String sari = login(SARI, PASSWORD);
        post("api/user/stoAccount/transfer", "{\"sto\":1,\"mobile\":\"" + MOBILE + "\"}", sari);
        loginDefault();

        MiniEthActivity eth = start(MiniEthActivity.class);
        eth.findViewById(R.id.img_toolbar_right).performClick();
        // The market toolbar's right button starts the bill screen; that intent is replayed to
        // open it.
        Intent toBill = nextStarted(eth);
        EthMenuActivity bill = start(EthMenuActivity.class, toBill);
        RecyclerView rv = bill.findViewById(R.id.recyc_deal_detail);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // Newest first, so the rows are the posts in reverse; buy and sell rows show the first
        // amount sent, 5 and 2.
        String[][] expected = {{"转账转入", "+1"}, {"转账转出", "-3"}, {"卖出", "-2"}, {"买入", "+5"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], text(row(rv, i), R.id.text_deposit));
            assertEquals(expected[i][1], text(row(rv, i), R.id.text_right));
        }
        assertEquals(View.GONE, bill.findViewById(R.id.empty_texts).getVisibility());

        // Row 1 is the transfer out, whose detail also names the other party.
        row(rv, 1).performClick();
        StoDetailActivity detail = start(StoDetailActivity.class, nextStarted(bill));
        assertEquals("转账转出", text(detail, R.id.text_desc));
        assertEquals("-3", text(detail, R.id.text_amount));
        assertEquals("对方ID:" + SARI, text(detail, R.id.touserid));
    }

    @Test
    public void aBillThatFailsToLoadStopsItsLoaders() throws Exception {
        loginDefault();
        withServerUnreachable(() -> {
            EthMenuActivity bill = start(EthMenuActivity.class);
            // The dy3 view going GONE is how the test knows loading stopped after the failure.
            waitFor(() -> bill.findViewById(R.id.dy3).getVisibility() == View.GONE);
            assertEquals("网络异常", toast());
        });
    }

    @Test
    public void scrollingDuringARefreshAndARefreshThatFails() throws Exception {
        String dewi = login(DEWI, PASSWORD);
        for (int i = 0; i < 20; i++) {
            // Twenty records make the list long enough to scroll.
            post("api/user/stoAccount/purchase", "{\"eth\":0.01}", dewi);
        }
        EthMenuActivity bill = start(EthMenuActivity.class);
        RecyclerView rv = bill.findViewById(R.id.recyc_deal_detail);
        waitFor(() -> rv.getChildCount() > 0);
        SwipeRefreshLayout swipe = bill.findViewById(R.id.swipsh_deal_list);
        pullDown(swipe);
        assertTrue(rv.canScrollVertically(1));
        // the user scrolls on before the refresh's reply arrives
        rv.scrollBy(0, 600);
        waitFor(() -> !swipe.isRefreshing());
        // The refresh replaces the list rather than adding to it, so the count stays 20 after
        // scrolling during it.
        assertEquals(20, rv.getAdapter().getItemCount());

        withServerUnreachable(() -> {
            // A refresh that fails must still end the spinner.
            pullDown(swipe);
            waitFor(() -> !swipe.isRefreshing());
        });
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
        // Replaces the stored token with a value the server rejects.
        PreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), "tokenLogin", "expired");
        EthMenuActivity bill = start(EthMenuActivity.class);
        awaitStarted(bill, LoginActivity.class);
        // The stored login flag must be cleared as well as the login screen opened.
        assertFalse(PreferenceUtil.getBooleanValue(bill, "isLogin"));
    }
}
