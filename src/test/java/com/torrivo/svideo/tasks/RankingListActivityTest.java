/*
 * Walks the ranking screen's three tabs (invites, likes and rewards) through the tab helper. The
 * helper taps a title, checks the pager followed, and waits until that page's list holds its five
 * users plus the footer. The assertions cover order, counts, a coin icon shown only on the rewards
 * tab, and numeric nicknames masked in the middle.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.RankingListActivity;

import org.junit.Test;

public class RankingListActivityTest extends TasksTestBase {

    /** Taps the tab and answers its list once it has the five users and the footer. */
    private static RecyclerView tab(RankingListActivity screen, int index) {
        row(screen.findViewById(R.id.recycle_title), index).performClick();
        ViewPager pages = screen.findViewById(R.id.viewp_ranking);
        assertEquals(index, pages.getCurrentItem());
        // tabPage looks up the fragment at that pager position, so the list found is the one on
        // the page just selected.
        RecyclerView list = tabPage(pages, index).getView().findViewById(R.id.recyc_ranking);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    @Test
    public void theThreeTabsRankUsersAndMaskNumericNicknames() throws Exception {
        loginDefault();
        RankingListActivity screen = start(RankingListActivity.class);

        RecyclerView invites = tab(screen, 0);
        assertEquals("Budi", text(row(invites, 0), R.id.text_username));
        assertEquals("2", text(row(invites, 0), R.id.text_list_nums));
        // A numeric nickname keeps its first four and last four digits, with the middle replaced
        // by asterisks.
        assertEquals("0813****3333", text(row(invites, 3), R.id.text_username));

        RecyclerView likes = tab(screen, 1);
        assertEquals("Agus", text(row(likes, 1), R.id.text_username));
        assertEquals("2", text(row(likes, 1), R.id.text_list_nums));
        assertEquals("Dewi", text(row(likes, 2), R.id.text_username));
        assertEquals(View.GONE, row(likes, 2).findViewById(R.id.img_coin).getVisibility());

        RecyclerView rewards = tab(screen, 2);
        assertEquals("Budi", text(row(rewards, 0), R.id.text_username));
        assertEquals("35", text(row(rewards, 0), R.id.text_list_nums));
        assertEquals(View.VISIBLE, row(rewards, 0).findViewById(R.id.img_coin).getVisibility());
        assertEquals("0813****3333", text(row(rewards, 3), R.id.text_username));

        // Returning to a tab that is already loaded must not append a second copy of its rows.
        assertEquals(6, tab(screen, 1).getAdapter().getItemCount());
        RecyclerView again = tab(screen, 0); // its page view was built again
        settle();
        // Tab 0's page view was rebuilt, so after settling its reload must still total six items,
        // not twelve.
        assertEquals(6, again.getAdapter().getItemCount());
    }
}
