/*
 * Checks the level screen against the server. A logged-in user sees the filled rule grid with
 * their own level and promotion count. When the server rejects the saved token, the screen
 * finishes, the login flag is cleared and the login screen opens.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.MyLevelActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyLevelActivityTest extends TasksTestBase {

    @Test
    public void theLevelTableShowsTheRulesAndTheUsersLevel() throws Exception {
        loginDefault();
        MyLevelActivity level = start(MyLevelActivity.class);
        RecyclerView grid = level.findViewById(R.id.recyc_level_rule);
        // The grid's 20 cells read as five rows of four, so waiting on the full count means every
        // row is bound before any cell is read.
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertEquals("V3", text(level, R.id.text_current_level));
        assertEquals("1", text(level, R.id.text_tuiguang_nums));
        String[] second = {"V2", "5-19", "4%", "0.04"};
        for (int i = 0; i < 4; i++) {
            // Cells 8 to 11 are the third row of four, which holds the V2 rule.
            assertEquals(second[i], text(row(grid, 8 + i), R.id.text_rule_cell));
        }
    }

    @Test
    public void anExpiredSessionLogsOut() throws Exception {
        loginDefault();
        // Overwriting the saved token makes the server answer the level request as an expired
        // login.
        PreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), "tokenLogin", "expired");
        MyLevelActivity level = start(MyLevelActivity.class);
        waitFor(() -> level.isFinishing());
        assertEquals("登录信息已过期，请重新登录", toast());
        assertFalse(PreferenceUtil.getBooleanValue(level, "isLogin"));
        assertEquals(LoginActivity.class.getName(), nextStarted(level).getComponent().getClassName());
        // The list stays empty because the rejected reply fills nothing.
        assertEquals(0, ((RecyclerView) level.findViewById(R.id.recyc_level_rule)).getAdapter().getItemCount());
    }
}
