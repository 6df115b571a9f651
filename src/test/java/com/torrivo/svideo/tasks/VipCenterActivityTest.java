/*
 * Tests buying task packs in the VIP centre. The buy helper opens the screen, taps a pack,
 * confirms, and returns the result dialog that replaces the confirmation. A successful buy spends
 * the pack's hearts and creates an unfinished task. An unfinished task or too few hearts each show
 * their own result image and change nothing, and a failed pack list closes the screen.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.VipCenterActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VipCenterActivityTest extends TasksTestBase {

    /** Taps the pack's button, confirms, and answers the result image dialog. */
    private static Dialog buy(int position) {
        VipCenterActivity screen = start(VipCenterActivity.class);
        android.view.View row = row(screen.findViewById(R.id.recyc_vip_center), position);
        row.findViewById(R.id.bt_buy_task).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.exchange_sure).performClick();
        // The result dialog is known only once it differs from the confirmation, so the wait
        // compares the latest dialog with it.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        assertTrue(!confirm.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyingATaskPackSpendsHeartsAndStartsTheTask() throws Exception {
        String token = login(AGUS, PASSWORD);
        VipCenterActivity screen = start(VipCenterActivity.class);
        android.view.View row = row(screen.findViewById(R.id.recyc_vip_center), 1);
        assertEquals("VIP2", text(row, R.id.text_vip_name));
        // Row 1 is VIP2, whose price and per-answer amount are formatted to two decimals with
        // their units.
        assertEquals("500.00爱心", text(row, R.id.needJifen));
        assertEquals("325.00元/次", text(row, R.id.right_money));
        row.findViewById(R.id.bt_buy_task).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定花费500.00爱心,\n兑换VIP2吗", text(confirm, R.id.text_exchange_content));
        confirm.findViewById(R.id.exchange_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);

        ImageView result = ShadowDialog.getLatestDialog().findViewById(R.id.img_result);
        assertTrue(shows(result, R.mipmap.img_ecchange_sucess));
        assertTrue(!shows(result, R.mipmap.img_leck_jifen));
        // Spending 500.00 hearts leaves 300, so the user held 800 before the buy.
        assertEquals(300, server.userByMobile(AGUS).getHearts(), 0.001);
        JSONArray tasks = tasks(token);
        assertEquals(1, tasks.length());
        JSONObject task = tasks.getJSONObject(0);
        assertEquals("VIP2", task.getString("vipName"));
        // State 0 is a new, unfinished task; the quiz test sees a task reach state 1 once
        // answered.
        assertEquals(0, task.getInt("state"));
    }

    @Test
    public void anUnfinishedTaskOrTooFewHeartsShowTheirImagesAndSpendNothing() throws Exception {
        String token = login(DEWI, PASSWORD);
        buyTask(token, "1");
        // The DEWI user already holds a task from buyTask, so the buy is refused: hearts stay at
        // 200 and the list keeps its one task.
        ImageView result = buy(0).findViewById(R.id.img_result);
        assertTrue(shows(result, R.mipmap.img_finish_current_task));
        assertEquals(200, server.userByMobile(DEWI).getHearts(), 0.001);
        assertEquals(1, tasks(token).length());

        token = login(SARI, PASSWORD);
        // The SARI user holds 5 hearts, too few for pack 0, so no task is created.
        result = buy(0).findViewById(R.id.img_result);
        assertTrue(shows(result, R.mipmap.img_leck_jifen));
        assertEquals(5, server.userByMobile(SARI).getHearts(), 0.001);
        assertEquals(0, tasks(token).length());
    }

    @Test
    public void aNetworkErrorClosesTheScreen() throws Exception {
        loginDefault();
        withServerUnreachable(() -> {
            VipCenterActivity screen = start(VipCenterActivity.class);
            // No assertion follows; the test passes only if the failed load finishes the screen
            // before waitFor gives up.
            waitFor(screen::isFinishing);
        });
    }
}
