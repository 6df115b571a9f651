/*
 * Tests the wallet screen, the paged reward log behind it, and the dialog that exchanges coins for
 * hearts. earnReward buys a pack and answers its quiz through the API, so each call adds one
 * reward row. The log tests cover a pull-down that reloads from page 1, a scroll while a refresh
 * is pending, a failed refresh, and a failed next page retried by dragging at the bottom. The
 * exchange tests check when the confirm button is enabled, the balances after success, and that a
 * refused exchange keeps the dialog open.
 */
package com.torrivo.svideo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.GetCashActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.MIBiActivity;
import com.torrivo.svideo.ui.RewardsDetailsActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.User;

/** The wallet and reward log, and coins exchanged for hearts. */
public class WalletTest extends AppTestBase {

    /** Earns a quiz reward as the app's quiz would: buy a task pack, then answer its question. */
    static void earnReward(String token, String vipId) throws Exception {
        // The body is built by hand, with vipId quoted as a string.
        post("api/order/exchangeinfo", "{\"jewel\":0,\"vipId\":\"" + vipId + "\"}", token);
        // Answering quiz 101 after the buy adds one reward entry to the log, labelled with the
        // pack's name.
        post("api/user/usertask", "{\"singleId\":101}", token);
    }

    @Test
    public void walletShowsBalancesAndTheRewardLog() throws Exception {
        String token = loginDefault();
        earnReward(token, "1");
        MIBiActivity wallet = start(MIBiActivity.class);
        RecyclerView list = wallet.findViewById(R.id.recyc_mibi_viplevel_list);
        // The balance shows two decimals with a thousands separator, so 1500 reads 1,500.00.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(wallet, R.id.mibi_icon).equals("1,500.00"));
        assertEquals("0.00", text(wallet, R.id.text_yidongjie));
        assertEquals("VIP1 quiz reward", text(row(list, 0), R.id.text_rewards_remaks));
        // The reward amount is shown signed, as +120.00.
        assertEquals("+120.00", text(row(list, 0), R.id.text_rewars_nums));
        assertEquals(View.GONE, wallet.findViewById(R.id.text_empty).getVisibility());

        wallet.findViewById(R.id.text_right_title).performClick();
        Intent next = nextStarted(wallet);
        assertEquals(RewardsDetailsActivity.class.getName(), next.getComponent().getClassName());
        RewardsDetailsActivity details = start(RewardsDetailsActivity.class, next);
        RecyclerView rows = details.findViewById(R.id.recyc_rewards_detail);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // a second reward arrives; pulling the list down reloads it from page 1
        earnReward(token, "2");
        pullDown(details.findViewById(R.id.swipsh_rewrds_details));
        // Two rows rather than three show that the reload replaced the list instead of appending
        // to it, with the newest reward first.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("VIP2 quiz reward", text(row(rows, 0), R.id.text_rewards_remaks));
        assertEquals("VIP1 quiz reward", text(row(rows, 1), R.id.text_rewards_remaks));
    }

    @Test
    public void scrollingDuringARefreshAndARefreshThatFails() throws Exception {
        login(AGUS, PASSWORD);
        for (int i = 0; i < 15; i++) {
            // Fifteen rewards of 10 fill more than the screen, so the list can still scroll while
            // the refresh runs.
            server.addReward(AGUS, 10);
        }
        RewardsDetailsActivity details = start(RewardsDetailsActivity.class);
        RecyclerView rows = details.findViewById(R.id.recyc_rewards_detail);
        waitFor(() -> rows.getChildCount() > 0);
        SwipeRefreshLayout swipe = details.findViewById(R.id.swipsh_rewrds_details);
        pullDown(swipe);
        assertTrue(rows.canScrollVertically(1));
        // the user scrolls on before the refresh's reply arrives
        rows.scrollBy(0, 600);
        // The refresh must end its spinner and leave exactly the 15 rows despite the scroll.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(15, rows.getAdapter().getItemCount());

        withServerUnreachable(() -> {
            pullDown(swipe);
            // A failed refresh must also stop the spinner, or this wait would never end.
            waitFor(() -> !swipe.isRefreshing());
        });
    }

    @Test
    public void aRewardsPageThatCannotBeLoadedIsAskedForAgain() throws Exception {
        // A freshly registered user keeps the log to just the 20 rewards added below.
        register("089600000001", PASSWORD, "");
        login("089600000001", PASSWORD);
        for (int i = 0; i < 20; i++) {
            server.addReward("089600000001", 10);
        }
        RewardsDetailsActivity details = start(RewardsDetailsActivity.class);
        RecyclerView rows = details.findViewById(R.id.recyc_rewards_detail);
        // Twenty rewards give a first page of 15, so five remain for page 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
        withServerUnreachable(() -> {
            rows.requestLayout();
            advance(100); // the window lays the list out at its own height, below its rows
            // Scrolling to the bottom asks for page 2 while the server is unreachable, so that
            // request fails.
            rows.smoothScrollBy(0, 20000);
            advance(3000);
            settle();
        });
        // The failed page adds nothing.
        assertEquals(15, rows.getAdapter().getItemCount());

        drag(rows, 1500, 500); // the list sits at its bottom and can't move
        advance(3000);
        // The drag at the bottom requests page 2 again, and its five rows bring the list to all
        // 20.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
    }

    @Test
    public void coinsAreExchangedForHearts() throws Exception {
        login(DEWI, PASSWORD);
        MIBiActivity wallet = start(MIBiActivity.class);
        wallet.findViewById(R.id.bt_exchange_heart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.edit_eth);
        View sure = dialog.findViewById(R.id.bt_buy_sure);
        // The confirm button is disabled while the amount is empty, 0 or a lone decimal point, and
        // enabled for a positive amount such as 40.
        assertFalse(sure.isEnabled());
        amount.setText("0");
        assertFalse(sure.isEnabled());
        amount.setText("40");
        assertTrue(sure.isEnabled());
        // text_coins mirrors the amount as it is typed.
        assertEquals("40", text(dialog, R.id.text_coins));
        amount.setText("");
        assertFalse(sure.isEnabled());
        amount.setText(".");
        assertFalse(sure.isEnabled());

        amount.setText("40");
        sure.performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("兑换爱心成功", toast());
        User u = server.userByMobile(DEWI);
        // Exchanging 40 coins leaves 60 coins and raises hearts to 380.
        assertEquals(60, u.getCoins(), 0.001);
        assertEquals(380, u.getHearts(), 0.001);
    }

    @Test
    public void anExchangeOverTheBalanceShowsTheServersMessageAndKeepsTheDialog() throws Exception {
        login(SARI, PASSWORD);
        // The cash-out screen, opened with the intent for 20 coins, offers the same exchange
        // dialog.
        GetCashActivity cash = start(GetCashActivity.class, WithdrawTest.cashOut(20));
        cash.findViewById(R.id.bt_exchange_heart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_eth)).setText(".");
        assertFalse(dialog.findViewById(R.id.bt_buy_sure).isEnabled());
        ((EditText) dialog.findViewById(R.id.edit_eth)).setText("500");
        dialog.findViewById(R.id.bt_buy_sure).performClick();
        // 500 coins exceed SARI's 20, so the server refuses and its own message is shown as the
        // toast.
        waitFor(() -> "not enough coins".equals(toast()));
        assertTrue(dialog.isShowing());
        // The dialog stays open and the coin balance is untouched.
        assertEquals(20, server.userByMobile(SARI).getCoins(), 0.001);
    }

    @Test
    public void anExpiredSessionOnTheWalletGoesBackToLogin() throws Exception {
        loginDefault();
        // Overwriting the token makes the wallet request come back as an expired login.
        PreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), "tokenLogin", "expired");
        MIBiActivity wallet = start(MIBiActivity.class);
        waitFor(() -> wallet.isFinishing());
        assertEquals("登录信息已过期，请重新登录", toast());
        assertFalse(PreferenceUtil.getBooleanValue(wallet, "isLogin"));
        assertEquals(LoginActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }
}
