/*
 * Exercises MyDiamondsActivity (the hearts balance and monthly bill) and the screens it starts: a
 * bill entry's details, the hearts-for-coins exchange and giving hearts to a phone number. Screens
 * are opened from the activity's own clicks and the Intent caught with nextStarted, so the extras
 * they need come from the app itself. Only the zero-amount test builds its Intent by hand. Gifts
 * are sent through the api first so the bill has an entry. openHearts, openHeartsAfterAGift and
 * pickMonth each wait for their load before a test reads the views.
 */
package com.torrivo.svideo.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.DimondsDetailAdapter;
import com.torrivo.svideo.bean.DimondsDetailsBean;
import com.torrivo.svideo.ui.DimondsExchangeActivity;
import com.torrivo.svideo.ui.GiveIntegralActivity;
import com.torrivo.svideo.ui.HeartDetailsActivity;
import com.torrivo.svideo.ui.MyDiamondsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** My hearts (MyDiamondsActivity) and the screens it opens: bill entry, exchange, give hearts. */
public class MyHeartsTest extends AppTestBase {

    private MyDiamondsActivity openHearts() {
        MyDiamondsActivity hearts = start(MyDiamondsActivity.class);
        // The balance text starts empty and is filled once the account's hearts arrive, so a
        // non-empty value marks the screen as loaded.
        waitFor(() -> !"".equals(text(hearts, R.id.text_nums_dimonds)));
        return hearts;
    }

    /** Agus gives a gift, which this month's bill lists, and opens his hearts. */
    private MyDiamondsActivity openHeartsAfterAGift() throws Exception {
        String token = login(AGUS, PASSWORD);
        // Gift 3 on video 9 becomes the entry that this month's bill lists for the AGUS account.
        post("api/sys/gift", new JSONObject().put("id", "3").put("videoId", 9).toString(), token);
        MyDiamondsActivity hearts = openHearts();
        RecyclerView bill = hearts.findViewById(R.id.list_recyclelist);
        waitFor(() -> bill.getChildCount() > 0);
        return hearts;
    }

    /** Opens the bill's month picker, turns its year and month wheels to those values and confirms. */
    private static void pickMonth(MyDiamondsActivity hearts, String year, String month) {
        click(hearts.findViewById(R.id.img_selet_details));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's parts are reached by a fixed path of child indexes. Content child 0 is the
        // header row, whose child 2 is the confirm button. Content child 1 holds the year wheel,
        // then the month wheel.
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup columns = (ViewGroup) content.getChildAt(1);
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = (NumberPicker) columns.getChildAt(i);
            // A wheel's value is set to the index in its displayed values, which matches only
            // while the wheel's minimum is 0. A year or month missing from the wheel fails the
            // assertion instead of setting -1.
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(i == 0 ? year : month);
            assertTrue((i == 0 ? year : month) + " is on the wheel", index >= 0);
            wheel.setValue(index);
        }
        click(((ViewGroup) content.getChildAt(0)).getChildAt(2));
    }

    private static DimondsDetailsBean.DataBean.ListBean entry(int type, double jewel) {
        DimondsDetailsBean.DataBean.ListBean entry = new DimondsDetailsBean.DataBean.ListBean();
        entry.setType(type);
        entry.setJewel(jewel);
        return entry;
    }

    @Test
    public void aReusedBillRowShowsOnlyItsOwnEntrysTexts() throws Exception {
        loginDefault();
        MyDiamondsActivity hearts = openHearts();
        // Two hand-made entries, type 3 with 50 and type 5 with 7, let one holder be bound to each
        // in turn.
        RecyclerView.Adapter adapter = new DimondsDetailAdapter(Arrays.asList(entry(3, 50), entry(5, 7)), hearts);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(hearts.findViewById(R.id.list_recyclelist), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("+50.00", text(holder.itemView, R.id.gift_rewards));

        adapter.bindViewHolder(holder, 1); // the recharge's row reused for a type the bill has no label for
        // Type 5 gets no sign and no name. gift_name must come out empty rather than keep what the
        // first bind set.
        assertEquals("7.00", text(holder.itemView, R.id.gift_rewards));
        assertEquals("", text(holder.itemView, R.id.gift_name));
    }

    @Test
    public void theBalanceAndThisMonthsBillOpenAnEntry() throws Exception {
        String token = login(DEWI, PASSWORD);
        post("api/sys/gift", new JSONObject().put("id", "3").put("videoId", 1).toString(), token);
        MyDiamondsActivity hearts = openHearts();
        // The 50 the gift cost comes off the balance: 250.00 is shown and nothing is frozen.
        assertEquals("250.00", text(hearts, R.id.text_nums_dimonds));
        assertEquals("0", text(hearts, R.id.text_nums_frozen_dimonds));
        RecyclerView bill = hearts.findViewById(R.id.list_recyclelist);
        waitFor(() -> bill.getChildCount() == 1);
        assertEquals("doughnut", text(bill.getChildAt(0), R.id.gift_name));
        assertEquals("-50.00", text(bill.getChildAt(0), R.id.gift_rewards));

        // The entry screen is started from the Intent the row's click produced. It shows the same
        // gift: its name, -50 without decimals and the receiver's id.
        bill.getChildAt(0).performClick();
        HeartDetailsActivity entry = start(HeartDetailsActivity.class, nextStarted(hearts));
        assertEquals("doughnut", text(entry, R.id.text_desc));
        assertEquals("-50", text(entry, R.id.text_amount));
        assertEquals("对方ID:081555556666", text(entry, R.id.touserid));
    }

    @Test
    public void thePickerReachesThisYearsMonths() throws Exception {
        MyDiamondsActivity hearts = openHeartsAfterAGift();
        RecyclerView bill = hearts.findViewById(R.id.list_recyclelist);
        int rows = bill.getChildCount();
        Date now = new Date();
        String year = new SimpleDateFormat("yyyy").format(now);
        String month = new SimpleDateFormat("MM").format(now);
        // otherMonth is 01 unless the current month is 01, in which case it is 02, so it always
        // differs from the current month. For example, in March month is 03 and otherMonth is 01.
        String otherMonth = month.equals("01") ? "02" : "01";

        pickMonth(hearts, year, otherMonth);
        // The label joins year and month with a dot. The chosen month holds no entries, so the
        // empty text shows.
        assertEquals(year + "." + otherMonth, text(hearts, R.id.text_current_time));
        waitFor(() -> hearts.findViewById(R.id.empty_texts).getVisibility() == View.VISIBLE);
        pickMonth(hearts, year, month);
        // Back on the current month, the list reappears with the row count recorded before the
        // switch.
        waitFor(() -> bill.getVisibility() == View.VISIBLE && bill.getChildCount() == rows);
    }

    @Test
    public void aMonthThatFailsToLoadLeavesNoRowsOfTheLastOne() throws Exception {
        MyDiamondsActivity hearts = openHeartsAfterAGift();
        RecyclerView bill = hearts.findViewById(R.id.list_recyclelist);
        // With the server unreachable the month's load fails, and the bill must not keep the rows
        // of the month shown before.
        withServerUnreachable(() -> {
            pickMonth(hearts, "2021", "01");
            settle();
        });
        assertEquals(0, bill.getChildCount());
    }

    @Test
    public void exchangingHeartsForCoinsChangesBothBalances() throws Exception {
        loginDefault();
        MyDiamondsActivity hearts = openHearts();
        click(hearts.findViewById(R.id.lin_exchenge_dimonds));
        DimondsExchangeActivity exchange = start(DimondsExchangeActivity.class, nextStarted(hearts));
        // The wait ends once the coin balance reads 2000.0, with the hearts balance at 5,000.
        // Typing 100 hearts then fills in 50.0 coins at once.
        waitFor(() -> "2000.0".equals(text(exchange, R.id.coin_blance)));
        assertEquals("5,000", text(exchange, R.id.dimonds_blance));
        type(exchange, R.id.edit_dimonds, "100");
        assertEquals("50.0", text(exchange, R.id.edit_coin));

        click(exchange.findViewById(R.id.bt_exchange));
        // The exchange takes 100 off the hearts (5000 to 4900) and adds 50 to the coins (2000 to
        // 2050). The hearts screen behind it then shows the new 4,900.
        waitFor(exchange::isFinishing);
        assertEquals("exchanged 100 hearts for 50 coins", toast());
        assertEquals(4900, server.userByMobile(MOBILE).getHearts(), 0);
        assertEquals(2050, server.userByMobile(MOBILE).getCoins(), 0);
        assertEquals("4,900", text(hearts, R.id.text_nums_dimonds));
        // the hearts bill has no type for hearts spent on coins, so it stays empty
        MyDiamondsActivity again = openHearts();
        waitFor(() -> again.findViewById(R.id.empty_texts).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyOrZeroAmountIsNotSent() throws Exception {
        login(SARI, PASSWORD);
        // The Intent is built by hand with the extras the exchange screen reads: a 5.0 hearts
        // balance and an exchangeRate of 50.0.
        Intent intent = new Intent().setClassName("com.torrivo.svideo", DimondsExchangeActivity.class.getName())
                .putExtra("dimond_blance", 5.0).putExtra("exchangeRate", 50.0);
        DimondsExchangeActivity exchange = start(DimondsExchangeActivity.class, intent);
        click(exchange.findViewById(R.id.bt_exchange));
        assertEquals("请输入数量", toast());
        // An amount of 0 is turned away with the same toast as an empty field. SARI's 5 hearts and
        // 20 coins stay as they were.
        type(exchange, R.id.edit_dimonds, "0");
        click(exchange.findViewById(R.id.bt_exchange));
        settle();
        assertEquals("请输入数量", toast());
        assertEquals(5, server.userByMobile(SARI).getHearts(), 0);
        assertEquals(20, server.userByMobile(SARI).getCoins(), 0);
    }

    @Test
    public void givingHeartsChecksThePhoneThenTheAmountAndSendsNothing() throws Exception {
        login(NEW_USER, PASSWORD);
        MyDiamondsActivity hearts = openHearts();
        click(hearts.findViewById(R.id.bt_give_jifen));
        GiveIntegralActivity give = start(GiveIntegralActivity.class, nextStarted(hearts));
        // A five-digit number fails the phone check: the error text shows and step 2 stays hidden.
        type(give, R.id.edit_phone, "12345");
        click(give.findViewById(R.id.bt_next_step));
        assertEquals(View.VISIBLE, give.findViewById(R.id.text_wrong_phone).getVisibility());
        assertEquals(View.GONE, give.findViewById(R.id.lin_step_2).getVisibility());

        type(give, R.id.edit_phone, SARI);
        click(give.findViewById(R.id.bt_next_step));
        assertEquals(View.VISIBLE, give.findViewById(R.id.lin_step_2).getVisibility());
        // A valid phone moves to step 2 without any toast. Pressing next with the amount still
        // empty then brings the empty-amount toast.
        assertNull(toast());
        click(give.findViewById(R.id.bt_next_step));
        assertEquals("爱心不能为空", toast());

        type(give, R.id.edit_points, "3");
        click(give.findViewById(R.id.bt_next_step));
        // With an amount of 3, the step 2 fields hide and the button's text changes for the
        // payment step. Nothing has been paid yet, so SARI keeps 5 hearts and the screen stays
        // open.
        assertEquals(View.GONE, give.findViewById(R.id.lin_step_2).getVisibility());
        assertEquals("立即支付", text(give, R.id.bt_next_step));
        settle();
        assertEquals(5, server.userByMobile(SARI).getHearts(), 0);
        assertTrue(!give.isFinishing());
    }
}
