/*
 * Drives the wallet screens under Robolectric against the test server and checks both what the
 * screens show and what the server stored. Each test logs a user in, then starts every activity
 * with the intent the previous screen produced (taken with nextStarted). It waits for network
 * answers with waitFor or settle before asserting. The withdrawal tests follow coins from the
 * balance into frozen coins and an order, and the log test first seeds coin moves through the API.
 * The binding test keeps one ActivityController so the same cash-out screen can be paused and
 * resumed after the bind screen finishes.
 */
package com.torrivo.svideo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.DealDetailAdapter;
import com.torrivo.svideo.bean.DealDetailBean;
import com.torrivo.svideo.ui.BindAliWxActivity;
import com.torrivo.svideo.ui.CashWayActivity;
import com.torrivo.svideo.ui.DealDetailsActivity;
import com.torrivo.svideo.ui.GetCashActivity;
import com.torrivo.svideo.ui.MIBiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import backend.Order;
import backend.User;

/** Withdrawal, the coin deal log and channel picker, and binding a payout account. */
public class WithdrawTest extends AppTestBase {

    /** The cash-out screen as the wallet opens it (extras coin_change and cash_edu). */
    static Intent cashOut(double balance) {
        // The same figure goes into both extras; the refused-withdrawal test instead sets only
        // coin_change, and to more than the coins the server holds.
        return new Intent(RuntimeEnvironment.getApplication(), GetCashActivity.class)
                .putExtra("coin_change", balance).putExtra("cash_edu", balance);
    }

    /**
     * Every withdrawal attempt in this class goes through here, so each one types into the field
     * and taps confirm only after advance(1000) has run.
     */
    private static void submit(GetCashActivity cash, String amount) {
        advance(1000);
        type(cash, R.id.edit_getcash, amount);
        cash.findViewById(R.id.bt_sure_getcash).performClick();
    }

    @Test
    public void aWithdrawalIsOrderedFrozenAndClosesTheScreen() throws Exception {
        login(AGUS, PASSWORD);
        // The wallet must settle before its button is tapped, so that the intent carries the
        // server balance: 500 here, which the later 400 coins plus 100 frozen confirm.
        MIBiActivity wallet = start(MIBiActivity.class);
        settle();
        wallet.findViewById(R.id.bt_get_cash).performClick();
        Intent open = nextStarted(wallet);
        assertEquals(500.0, open.getDoubleExtra("coin_change", 0), 0.001);
        GetCashActivity cash = start(GetCashActivity.class, open);
        // Both texts arrive separately, and waiting on both means neither is still pending when
        // the amount is typed.
        waitFor(() -> text(cash, R.id.text_min_nums).equals("50.00")
                && text(cash, R.id.text_sure_getcash).equals("预计24小时内到账"));
        // the bound Alipay account comes with the user info, which shows nothing on the screen
        settle();
        EditText amount = cash.findViewById(R.id.edit_getcash);
        assertEquals("500.00元", amount.getHint().toString());

        // 30 is under the 50 minimum and is refused on the screen; 900 is cut to the 500 balance
        // as it is typed; 0 leaves confirm disabled.
        submit(cash, "30");
        assertEquals("单笔提现不低于50元", toast());
        amount.setText("900");
        assertEquals("500", amount.getText().toString());
        amount.setText("0");
        assertFalse(cash.findViewById(R.id.bt_sure_getcash).isEnabled());

        // 100 passes every check: 100 of the 500 coins move to frozen, one order with form 1
        // (Alipay) is stored, and the screen closes with its toast.
        submit(cash, "100");
        waitFor(cash::isFinishing);
        assertEquals("提现已提交审核", toast());
        User u = server.userByMobile(AGUS);
        List<Order> orders = server.ordersOf(u.getId());
        assertEquals(1, orders.size());
        assertEquals(100, orders.get(0).getAmount(), 0.001);
        assertEquals(1, orders.get(0).getForm());
        assertEquals(400, u.getCoins(), 0.001);
        assertEquals(100, u.getFrozenCoins(), 0.001);
        // the wallet hears of it and shows the frozen amount, and the next cash-out screen the coins left
        waitFor(() -> text(wallet, R.id.text_yidongjie).equals("100.00"));
        click(wallet.findViewById(R.id.bt_get_cash));
        GetCashActivity again = start(GetCashActivity.class, nextStarted(wallet));
        assertEquals("400.00", text(again, R.id.can_cash_edu));
    }

    @Test
    public void aWithdrawalTheServerRefusesShowsItsMessageAndStays() throws Exception {
        login(AGUS, PASSWORD);
        String id = server.userByMobile(AGUS).getId();
        // The order count is taken first, so the final check holds however many orders the seed
        // gives this user.
        int before = server.ordersOf(id).size();
        // the hearts screen opens cash-out with the heart balance, above the coins
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GetCashActivity.class)
                .putExtra("coin_change", 800.0);
        // The screen accepts up to the 800 in its extra, so 700 reaches the server, whose own coin
        // check refuses it.
        GetCashActivity cash = start(GetCashActivity.class, open);
        waitFor(() -> text(cash, R.id.text_min_nums).equals("50.00"));
        settle();
        submit(cash, "700");
        // The refusal comes back asynchronously; the screen must stay open, and no order may be
        // added.
        waitFor(() -> "not enough coins".equals(toast()));
        assertFalse(cash.isFinishing());
        assertEquals(before, server.ordersOf(id).size());
    }

    @Test
    public void theDealLogListsCoinMovesAndThePickerKeepsAlipay() throws Exception {
        String token = login(DEWI, PASSWORD);
        // coins spent on hearts or STO are no coin log rows; coins got for hearts are
        post("api/user/stoAccount/sellOutToJewel", "{\"eth\":10,\"sto\":10}", token);
        post("api/user/stoAccount/purchase", "{\"eth\":10,\"sto\":10.8}", token);
        // 10 coins going to hearts and 10 STO being bought leave no coin rows; the 20 hearts
        // exchanged back give the one +10.0 row, labelled 兑换.
        post("api/user/jewelaccount/exchangeCoin", "{\"balance\":\"20\"}", token);
        GetCashActivity cash = start(GetCashActivity.class, cashOut(90));
        cash.findViewById(R.id.img_toolbar_right).performClick();
        Intent log = nextStarted(cash);
        assertEquals(DealDetailsActivity.class.getName(), log.getComponent().getClassName());
        DealDetailsActivity deals = start(DealDetailsActivity.class, log);
        RecyclerView list = deals.findViewById(R.id.recyc_deal_detail);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("兑换", text(row(list, 0), R.id.text_deposit));
        assertEquals("+10.0", text(row(list, 0), R.id.text_right));
        // a pull that fails stops the spinner, and the next pull brings the rows back
        SwipeRefreshLayout swipe = deals.findViewById(R.id.swipsh_deal_list);
        withServerUnreachable(() -> {
            pullDown(swipe);
            waitFor(() -> !swipe.isRefreshing());
        });
        pullDown(swipe);
        // Once the server answers again, the reload must show exactly one row, neither an empty
        // list nor the old row doubled.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Runs the main looper's pending work so the cash-out screen is idle before its channel
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        cash.findViewById(R.id.rel_cash_way).performClick();
        // The picker is started for a result, so it only shows up in the for-result queue.
        ShadowActivity.IntentForResult pick = shadowOf(cash).getNextStartedActivityForResult();
        assertEquals(CashWayActivity.class.getName(), pick.intent.getComponent().getClassName());
        CashWayActivity way = start(CashWayActivity.class, pick.intent);
        // WeChat is not offered: tapping it gives a toast and closes the picker.
        way.findViewById(R.id.rel_wx).performClick();
        assertEquals("微信提现正在开发中", toast());
        assertTrue(way.isFinishing());
        // Robolectric does not pass one activity's result on to another, so the picker's code and
        // data are handed to the cash screen by hand; Alipay must still be selected afterwards.
        shadowOf(cash).receiveResult(pick.intent, shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
        assertEquals("支付宝", text(cash, R.id.text_cash_way));
    }

    @Test
    public void bindingAlipayChecksTheFieldsAndLetsTheWithdrawalThrough() throws Exception {
        loginDefault();
        ActivityController<GetCashActivity> controller =
                Robolectric.buildActivity(GetCashActivity.class, cashOut(2000)).setup();
        GetCashActivity cash = controller.get();
        waitFor(() -> text(cash, R.id.text_min_nums).equals("50.00"));
        settle();
        // The user has no Alipay account yet, so confirm opens the bind screen instead of
        // ordering; the extra named flatform is 1 for the Alipay form.
        submit(cash, "100");
        Intent bindIntent = nextStarted(cash);
        assertEquals(BindAliWxActivity.class.getName(), bindIntent.getComponent().getClassName());
        assertEquals(1, bindIntent.getIntExtra("flatform", 0));

        BindAliWxActivity bind = start(BindAliWxActivity.class, bindIntent);
        assertEquals("绑定支付宝账号", text(bind, R.id.text_title));
        EditText name = bind.findViewById(R.id.edit_relname);
        EditText first = bind.findViewById(R.id.edit_first_amount);
        EditText second = bind.findViewById(R.id.edit_second_amount);
        // Each row holds the name, the account, the repeated account and the toast expected; the
        // checks run empty name first, then empty account, then a repeat that differs.
        String[][] steps = {
                {"", "", "", "姓名不能为空"},
                {"Budi Santoso", "", "budi@pay.example", "账号不能为空"},
                {"Budi Santoso", "budi@pay.example", "budi@pay.exampel", "两次账号输入不一致"}};
        for (String[] step : steps) {
            name.setText(step[0]);
            first.setText(step[1]);
            second.setText(step[2]);
            bind.findViewById(R.id.bind_sure).performClick();
            assertEquals(step[3], toast());
            settle();
        }
        User u = server.userByMobile(MOBILE);
        // None of the refused tries may reach the server.
        assertNull(u.getAlipayLoginId());

        // Only the repeat is corrected; name and account still hold the last step's values.
        second.setText("budi@pay.example");
        bind.findViewById(R.id.bind_sure).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定支付宝成功", toast());
        // u was fetched before the bind, so these checks rely on it being the stored user record,
        // updated in place, not a copy.
        assertEquals("budi@pay.example", u.getAlipayLoginId());
        assertEquals("Budi Santoso", u.getReName());

        // back on the cash-out screen, the bound account is read again and the withdrawal goes out
        controller.pause().resume();
        settle();
        submit(cash, "100");
        waitFor(cash::isFinishing);
        // The second try opens no bind screen; 1900 is the 2000 balance less the 100 withdrawn.
        assertNull(nextStarted(cash));
        assertEquals(1, server.ordersOf(u.getId()).size());
        assertEquals(1900, u.getCoins(), 0.001);
    }

    /**
     * Only type and coin vary; the date is fixed so every row formats the same.
     */
    private static DealDetailBean.DataBean.ListBean deal(int type, double coin) {
        DealDetailBean.DataBean.ListBean deal = new DealDetailBean.DataBean.ListBean();
        deal.setType(type);
        deal.setCoin(coin);
        deal.setCreateDate("2024-05-01 10:00:00");
        return deal;
    }

    @Test
    public void aReusedDealRowShowsOnlyItsOwnEntrysTexts() throws Exception {
        loginDefault();
        DealDetailsActivity deals = start(DealDetailsActivity.class);
        // Type 1 is a deposit, 5 an exchange, and 3 a type the list has no label for.
        RecyclerView.Adapter adapter = new DealDetailAdapter(Arrays.asList(deal(1, 50), deal(5, 10), deal(3, 7)), deals);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(deals.findViewById(R.id.recyc_deal_detail), 0);
        // One holder is bound three times, as a RecyclerView reuses rows, so each bind must
        // overwrite or clear every text the previous entry set.
        adapter.bindViewHolder(holder, 0);
        assertEquals("+50.0", text(holder.itemView, R.id.text_right));
        assertEquals(deals.getString(R.string.have_deposit), text(holder.itemView, R.id.text_deposit_state));

        adapter.bindViewHolder(holder, 1); // the deposit's row reused for an exchange
        assertEquals("+10.0", text(holder.itemView, R.id.text_right));
        assertEquals("", text(holder.itemView, R.id.text_deposit_state));

        adapter.bindViewHolder(holder, 2); // and for a type the list has no label for
        // Without a label the amount shows with no plus sign and the label stays empty.
        assertEquals("7.0", text(holder.itemView, R.id.text_right));
        assertEquals("", text(holder.itemView, R.id.text_deposit));
    }
}
