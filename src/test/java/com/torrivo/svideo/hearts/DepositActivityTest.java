package com.torrivo.svideo.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.DepositActivity;

import org.junit.Test;

import java.util.List;

import backend.Order;

public class DepositActivityTest extends HeartsBase {

    @Test
    public void aChosenPackageCreatesAnOrderThatStaysUnpaid() throws Exception {
        loginDefault();
        String userId = server.userByMobile(MOBILE).getId();
        double hearts = server.userByMobile(MOBILE).getHearts();
        DepositActivity deposit = start(DepositActivity.class);
        RecyclerView packages = deposit.findViewById(R.id.recyc_deposit_list);
        waitFor(() -> packages.getChildCount() == 3);
        assertEquals("50", text(packages.getChildAt(1), R.id.text_coin));
        assertEquals("550", text(packages.getChildAt(1), R.id.text_coin_rp));

        packages.getChildAt(1).performClick();
        deposit.findViewById(R.id.bt_deposit).performClick();

        waitFor(() -> "支付未完成".equals(toast()));
        List<Order> orders = server.ordersOf(userId);
        assertEquals(1, orders.size());
        assertEquals("2", orders.get(0).getGoodsId());
        assertEquals("alipay", orders.get(0).getChannel());
        assertEquals(0, orders.get(0).getState());
        assertEquals(hearts, server.userByMobile(MOBILE).getHearts(), 0);
        assertFalse(deposit.isFinishing());
    }
}
