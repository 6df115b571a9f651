/*
 * Tests the watch countdown on the home page. With an unfinished task and enough shares it shows
 * minutes and seconds. At zero it hides, shows a completion toast and raises the user's active
 * reward by one. Without enough shares it never appears and nothing is sent.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;

import org.junit.Test;

public class WatchCountdownTest extends TasksTestBase {

    @Test
    public void theCountdownFinishesTheWatchTaskAtZero() throws Exception {
        String token = login(MOBILE, PASSWORD);
        buyTask(token, "1");
        MainActivity home = start(MainActivity.class);
        View countdown = home.findViewById(R.id.rel_time_down);
        waitFor(() -> countdown.getVisibility() == View.VISIBLE && text(home, R.id.text_time_down).length() > 0);
        settle();
        String shown = text(home, R.id.text_time_down);
        assertTrue(shown, shown.matches("0[0-5]:\\d\\d"));
        // Converts the shown mm:ss to milliseconds; for example, 04:30 gives (4 × 60 + 30) × 1000
        // = 270000.
        long left = (Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3))) * 1000L;
        // Stopping 5 s short leaves the clock on 00:0x with nothing sent yet.
        advance(left - 5000);
        assertTrue(text(home, R.id.text_time_down).matches("00:0\\d"));
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertNotEquals("Mission completed", toast());
        assertEquals(35, server.userByMobile(MOBILE).getRewardActive(), 0.001);

        // Ten more seconds carry the clock past zero.
        advance(10000);
        assertEquals("Mission completed", toast());
        assertEquals(View.GONE, countdown.getVisibility());
        waitFor(() -> server.userByMobile(MOBILE).getRewardActive() == 36);
    }

    @Test
    public void withoutEnoughSharesNoCountdownRunsAndNothingIsSent() throws Exception {
        String token = login(DEWI, PASSWORD);
        buyTask(token, "1");
        MainActivity home = start(MainActivity.class);
        // the countdown is gone by default: let getMyTask and getShareInfo answer before looking
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.rel_time_down).getVisibility());
        // Five minutes is longer than any countdown the format allows, so any pending finish would
        // have fired.
        advance(300000);
        settle();
        assertNotEquals("Mission completed", toast());
        assertEquals(0, server.userByMobile(DEWI).getRewardActive(), 0.001);
    }
}
