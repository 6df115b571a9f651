/*
 * Drives DepositActivity, the hearts recharge screen, from its package list through a payment
 * call, then checks the orders and balances the server records. A package must be selected by
 * tapping its row before a pay button (bt_deposit, bt_deposit_wx) is pressed. The order is created
 * on the server before the payment answer comes back. Unless PayTask is told to answer paid, the
 * order stays in state 0, the hearts are unchanged and the screen stays open.
 */
package com.torrivo.svideo.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.DepositActivity;

import org.junit.Test;

import java.util.List;

import backend.Order;

public class DepositActivityTest extends AppTestBase {

    @Test
    public void aChosenPackageCreatesAnOrderThatStaysUnpaid() throws Exception {
        loginDefault();
        String userId = server.userByMobile(MOBILE).getId();
        double hearts = server.userByMobile(MOBILE).getHearts();
        DepositActivity deposit = start(DepositActivity.class);
        RecyclerView packages = deposit.findViewById(R.id.recyc_deposit_list);
        // The three package rows and the rule text load asynchronously, so the wait covers both
        // before either is read.
        waitFor(() -> packages.getChildCount() == 3 && !text(deposit, R.id.text_deposit_rule).isEmpty());
        assertEquals("50", text(packages.getChildAt(1), R.id.text_coin));
        assertEquals("550", text(packages.getChildAt(1), R.id.text_coin_rp));
        assertTrue(text(deposit, R.id.text_deposit_rule).startsWith("1. Hearts arrive after the payment is confirmed."));

        // The second package (index 1) becomes goodsId "2"; the other test shows index 0 becoming
        // "1".
        packages.getChildAt(1).performClick();
        deposit.findViewById(R.id.bt_deposit).performClick();

        waitFor(() -> "支付未完成".equals(toast()));
        List<Order> orders = server.ordersOf(userId);
        assertEquals(1, orders.size());
        assertEquals("2", orders.get(0).getGoodsId());
        assertEquals("alipay", orders.get(0).getChannel());
        assertEquals(0, orders.get(0).getState());
        // An unpaid answer leaves the balance exactly where it was before the order.
        assertEquals(hearts, server.userByMobile(MOBILE).getHearts(), 0);
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void withoutAChoiceNothingIsSentAndWeChatAnswersUnpaid() throws Exception {
        login(DEWI, PASSWORD);
        String userId = server.userByMobile(DEWI).getId();
        DepositActivity deposit = start(DepositActivity.class);
        RecyclerView packages = deposit.findViewById(R.id.recyc_deposit_list);
        waitFor(() -> packages.getChildCount() == 3);
        // With no package chosen, the tap only shows a toast. The settle gives any request time to
        // reach the server, and none does, so the order count stays 0.
        deposit.findViewById(R.id.bt_deposit_wx).performClick();
        assertEquals("请选择充值金额", toast());
        settle();
        assertEquals(0, server.ordersOf(userId).size());

        packages.getChildAt(0).performClick();
        deposit.findViewById(R.id.bt_deposit_wx).performClick();
        waitFor(() -> "支付未完成".equals(toast()));
        assertEquals("wxpay", server.ordersOf(userId).get(0).getChannel());
        assertEquals("1", server.ordersOf(userId).get(0).getGoodsId());
        assertEquals(300, server.userByMobile(DEWI).getHearts(), 0);
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void aPaidAnswerClosesTheScreen() throws Exception {
        login(AGUS, PASSWORD);
        DepositActivity deposit = start(DepositActivity.class);
        RecyclerView packages = deposit.findViewById(R.id.recyc_deposit_list);
        waitFor(() -> packages.getChildCount() == 3);
        packages.getChildAt(2).performClick();
        // This status makes the stubbed Alipay task answer paid, so the screen shows its success
        // toast and finishes.
        PayTask.setNextResultStatus("9000");
        deposit.findViewById(R.id.bt_deposit).performClick();
        waitFor(deposit::isFinishing);
        assertEquals("充值成功", toast());
    }
}
