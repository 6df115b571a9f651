/*
 * Exercises FocusFansActivity, whose view pager holds one FocusFansFragment per list type: 0 for
 * the people followed and 1 for the fans. The helpers find a list by its fragment's type argument,
 * read a row's follow-button label, and scroll a list to its bottom so the next page loads. The
 * tests cover paging with a failed page that is then retried. They also cover follow-back and
 * unfollow from a row, with the tab counts and server state, and where the no-more-data hint
 * appears.
 */
package com.torrivo.svideo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.FocusFansAdapter;
import com.torrivo.svideo.ui.FocusFansActivity;
import com.torrivo.svideo.ui.PersonalInfoActivity;
import com.torrivo.svideo.ui.fragment.FocusFansFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** My follow and fans lists, follow back and unfollow from a row. */
public class FocusFansTest extends AppTestBase {

    /**
     * Throws rather than returning null when no attached fragment has that type, so a test fails
     * right at the lookup.
     */
    private static RecyclerView list(FocusFansActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FocusFansFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recyc_focus_fans);
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    private static String button(RecyclerView list, int position) {
        return text(row(list, position), R.id.bt_focus);
    }

    /** Drags the list to its bottom, as a fling that comes to rest there. */
    private static void scrollToBottom(RecyclerView list) {
        // Gives the list a fixed 1080 by 1200 size and layout, so it has known bounds to scroll
        // within.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        // Moves the list up first, so the long downward scroll that follows always has distance to
        // cover and ends at rest on the bottom, even when the list already sat there.
        list.smoothScrollBy(0, -300);
        for (int i = 0; i < 10; i++) {
            // Each step advances the clock by 100 ms so the smooth scroll's frames run; ten steps
            // give the upward scroll one second, and the thirty below give the downward one three.
            advance(100);
        }
        list.smoothScrollBy(0, 100000);
        for (int i = 0; i < 30; i++) {
            advance(100);
        }
    }

    @Test
    public void aFailedNextPageOfFansIsAskedForAgain() throws Exception {
        // The finally restores the seeded data even when an assertion fails partway through.
        try {
            fansOnTwoPages();
        } finally {
            stopServer(); // the other tests count on the seed's fans
            startServer();
        }
    }

    private void fansOnTwoPages() throws Exception {
        // Thirteen new users, with last four digits 1000 to 1012, each follow user 1. With the
        // seed's three fans that makes 16: a first page of 12 and a second page of 4.
        for (int i = 0; i < 13; i++) {
            String mobile = "08139000" + (1000 + i);
            register(mobile, PASSWORD, "");
            get("api/user/userfollowfans/followUser?followUserId=1", tokenOf(mobile));
        }
        loginDefault();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusFansActivity.class)
                .putExtra("focusvalue", 1).putExtra("userId", "1").putExtra("focusNums", 2).putExtra("fansNums", 16);
        FocusFansActivity screen = start(FocusFansActivity.class, intent);
        RecyclerView fans = list(screen, 1);
        waitFor(() -> fans.getAdapter().getItemCount() == 13); // 12 and the footer

        withServerUnreachable(() -> {
            // The next-page request fails, so the list keeps its 13 items and a network toast is
            // shown.
            scrollToBottom(fans);
            settle();
        });
        assertEquals("网络异常", toast());
        scrollToBottom(fans);
        // A second scroll to the bottom asks for the same page again: 16 rows and the footer make
        // 17.
        waitFor(() -> fans.getAdapter().getItemCount() == 17);
        scrollToBottom(fans);
        // After one more scroll, the four second-page rows at positions 12 to 15 are bound.
        for (int i = 12; i < 16; i++) {
            assertNotNull(fans.findViewHolderForAdapterPosition(i));
        }
    }

    @Test
    public void followBackAFanAndUnfollowSomeoneIFollow() throws Exception {
        MainActivity main = MeTabTest.openMeTab();
        click(main.findViewById(R.id.lin_get_fans));
        Intent intent = nextStarted(main);
        assertEquals(FocusFansActivity.class.getName(), intent.getComponent().getClassName());
        FocusFansActivity screen = start(FocusFansActivity.class, intent);
        SlidingTabLayout titles = screen.findViewById(R.id.tab_focus_fans);
        // The tab titles are built from the counts: 2 followed and 3 fans for the default user.
        assertEquals("关注 2", titles.getTitleView(0).getText().toString());
        assertEquals("粉丝 3", titles.getTitleView(1).getText().toString());

        RecyclerView fans = list(screen, 1);
        waitFor(() -> fans.getAdapter().getItemCount() >= 3);
        assertEquals("Dewi", text(row(fans, 1), R.id.user_name));
        assertEquals("回关", button(fans, 1));
        assertEquals("互相关注", button(fans, 2));
        // Row 1 is a fan not yet followed back. Following succeeds on the server, turns the label
        // to mutual, and raises the followed count in the tab title from 2 to 3.
        row(fans, 1).findViewById(R.id.bt_focus).performClick();
        waitFor(() -> "互相关注".equals(button(fans, 1)));
        assertTrue(server.isFollowing("1", "3"));
        assertEquals("关注 3", titles.getTitleView(0).getText().toString());

        ((ViewPager) screen.findViewById(R.id.viewp_foucus_fans)).setCurrentItem(0);
        RecyclerView follows = list(screen, 0);
        waitFor(() -> follows.getAdapter().getItemCount() >= 3);
        assertEquals("Sari", text(row(follows, 1), R.id.user_name));
        assertEquals("已关注", button(follows, 1));
        // Unfollowing user 2 from the follows list flips its label back to plain follow and lowers
        // the title count to 2.
        row(follows, 1).findViewById(R.id.bt_focus).performClick();
        waitFor(() -> "关注".equals(button(follows, 1)));
        assertFalse(server.isFollowing("1", "2"));
        assertEquals("关注 2", titles.getTitleView(0).getText().toString());

        // Tapping a row's head opens that user's profile by id; row 0 now holds user 3, the fan
        // just followed back.
        row(follows, 0).findViewById(R.id.img_user_head).performClick();
        Intent profile = nextStarted(screen);
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra("userToUserId"));
    }

    @Test
    public void theNoMoreHintSitsOnTheLastRowOnly() throws Exception {
        MainActivity main = MeTabTest.openMeTab();
        click(main.findViewById(R.id.lin_get_fans));
        FocusFansActivity screen = start(FocusFansActivity.class, nextStarted(main));
        RecyclerView fans = list(screen, 1);
        waitFor(() -> fans.getAdapter().getItemCount() >= 3);
        // Reads the fragment's private adapter through reflection, picking the fragment whose view
        // holds this very list.
        java.lang.reflect.Field field = FocusFansFragment.class.getDeclaredField("focusFansAdapter");
        field.setAccessible(true);
        FocusFansAdapter adapter = (FocusFansAdapter) field.get(screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.recyc_focus_fans) == fans).findFirst().get());
        int end = adapter.getItemCount() - 1;
        View last = row(fans, end);
        // setVisbile shows the hint on the last row only, while row 0 keeps it hidden.
        adapter.setVisbile();
        assertEquals(View.VISIBLE, row(fans, end).findViewById(R.id.no_more_data).getVisibility());
        assertEquals(View.GONE, row(fans, 0).findViewById(R.id.no_more_data).getVisibility());

        // Rebinding the last row's holder at position 0 must hide the hint again, so a reused row
        // never carries it.
        fans.getAdapter().bindViewHolder(fans.getChildViewHolder(last), 0); // the last row reused for the first
        assertEquals(View.GONE, last.findViewById(R.id.no_more_data).getVisibility());

        // With an empty list there is no last row, and the call must return without throwing.
        new FocusFansAdapter(new ArrayList<>(), screen).setVisbile(); // a load that found nobody
    }
}
