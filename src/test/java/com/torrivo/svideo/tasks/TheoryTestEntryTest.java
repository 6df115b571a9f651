/*
 * Follows the theory-test entry from the sixth row of the home page's centre-tab list to the
 * official-account screen. It checks that screen's title and that its back icon finishes it.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.WxPublicNumberActivity;

import org.junit.Test;

public class TheoryTestEntryTest extends TasksTestBase {

    @Test
    public void theTheoryTestEntryOpensTheOfficialAccountScreen() throws Exception {
        loginDefault();
        MainActivity home = start(MainActivity.class);
        ((RadioButton) home.findViewById(R.id.bt_center)).setChecked(true);
        settle();
        // Row 5 is the sixth entry; the settle before it lets the tab's list bind its rows.
        row(home.findViewById(R.id.recyc_my_list), 5).performClick();
        Intent open = nextStarted(home);
        assertEquals(WxPublicNumberActivity.class.getName(), open.getComponent().getClassName());

        WxPublicNumberActivity screen = start(WxPublicNumberActivity.class, open);
        assertEquals("理论测试", text(screen, R.id.text_title));
        screen.findViewById(R.id.back_icon).performClick();
        assertTrue(screen.isFinishing());
    }
}
