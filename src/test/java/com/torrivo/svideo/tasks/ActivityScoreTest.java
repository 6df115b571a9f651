/*
 * Tests the activity score screen: its total shows as two parts joined by a plus, records list
 * with signed amounts, and the right title opens a rules grid. A second test rebinds a row to
 * check that a reused row does not keep a deduction's look.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.HuoYueDuActivity;
import com.torrivo.svideo.ui.HuoyueduRuleActivity;

import org.junit.Test;

public class ActivityScoreTest extends TasksTestBase {

    @Test
    public void theScoreShowsItsPartsAndRecordsAndTheRulesOpenFromTheRightTitle() throws Exception {
        String token = loginDefault();
        // The task post is what gives the first row its +1.0 record.
        post("api/user/usertask", "", token);
        HuoYueDuActivity score = start(HuoYueDuActivity.class);
        View record = row(score.findViewById(R.id.recyc_huoyuedu_list), 0);
        assertEquals("活跃度增加", text(record, R.id.text_huoyue_type));
        assertEquals("+1.0", text(record, R.id.text_huoyue_coins));
        // The test waits for the plus sign that joins the two parts.
        waitFor(() -> text(score, R.id.text_huoyue).contains("+"));
        assertEquals("12.0", text(score, R.id.huoyuedu_type_1));
        assertEquals("36.0", text(score, R.id.huoyuedu_type_2));
        assertEquals("12.0+36.0", text(score, R.id.text_huoyue));

        score.findViewById(R.id.text_right_title).performClick();
        Intent open = nextStarted(score);
        assertEquals(HuoyueduRuleActivity.class.getName(), open.getComponent().getClassName());
        HuoyueduRuleActivity rules = start(HuoyueduRuleActivity.class, open);
        RecyclerView grid = rules.findViewById(R.id.recycle_tuiguang);
        // 20 cells: a header row and three level rows of five columns each.
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // Cells 10 to 14 are the third row, 2 × 5.
        String[] silver = {"Silver", "50.0", "直推5", "S2(2)", "平台分红20.0%"};
        for (int i = 0; i < 5; i++) {
            assertEquals(silver[i], text(row(grid, 10 + i), R.id.text_rule_cell));
        }
        assertEquals("等级", text(row(grid, 0), R.id.text_rule_cell));
    }

    @Test
    public void aCreditShownInARowReusedFromADeductionHasTheUpArrowInTheLayoutsColour() throws Exception {
        server.addActive(MOBILE, 2, 1);
        server.addActive(MOBILE, 3, 2);
        loginDefault();
        RecyclerView list = start(HuoYueDuActivity.class).findViewById(R.id.recyc_huoyuedu_list);
        View row = row(list, 0);
        assertEquals("-2.0", text(row, R.id.text_huoyue_coins));

        // Binding position 1 into row 0's holder is the reuse the test name describes.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1); // the row reused for the credit
        assertEquals("+1.0", text(row, R.id.text_huoyue_coins));
        // The credit must set its own colour and up icon, not keep what the deduction set.
        assertEquals(0xFF222222, ((TextView) row.findViewById(R.id.text_huoyue_coins)).getCurrentTextColor());
        assertTrue(shows(row.findViewById(R.id.img_huoyue_up), R.mipmap.icon_huoyue_up));
    }
}
