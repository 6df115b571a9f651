/*
 * Drives the Home screen's study feed (tab 0) and follow feed (tab 2) through MainActivity, then
 * checks what their paged RecyclerViews hold. Each test logs in, picks a Home sub-tab with homeTab
 * and reads its pages with pages and page. waitFor holds each assertion back until the
 * asynchronous load has filled the adapter. Some tests first change server state (unfollowing,
 * following, adding videos). They then watch the feed react to a pull-down, a scroll to the end or
 * a tap on the Home button.
 */
package com.torrivo.svideo.feed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;

import org.junit.Test;

public class StudyFollowFeedTest extends FeedTestBase {

    @Test
    public void theStudyTabShowsTheStudyChannel() throws Exception {
        loginDefault();
        View study = homeTab(openMain(), 0).getView();
        // Three items is the whole study channel for the default login, and the empty-state text
        // must then stay hidden.
        waitFor(() -> pages(study).getAdapter().getItemCount() == 3);
        assertEquals("@user4", text(page(study, 0), R.id.tvNickname));
        assertEquals("Why is the sky blue?", text(page(study, 1), R.id.tvContent));
        assertEquals("@dewi.l", text(page(study, 2), R.id.tvNickname));
        assertEquals(View.GONE, study.findViewById(R.id.text_emptys).getVisibility());
    }

    @Test
    public void theFollowTabShowsOnlyFollowedAuthors() throws Exception {
        loginDefault();
        View follow = homeTab(openMain(), 2).getView();
        waitFor(() -> pages(follow).getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            String name = text(page(follow, i), R.id.tvNickname);
            // The first argument is the assertion's message, so a failing row reports the nickname
            // it found. All five rows must belong to one of the two followed accounts.
            assertEquals(name, true, name.equals("@agus.p") || name.equals("@sari.w"));
        }
    }

    @Test
    public void withNobodyFollowedTheFollowTabIsEmptyUntilAFollowAndAPull() throws Exception {
        String token = login(DEWI, PASSWORD);
        get("api/user/userfollowfans/sremFollowUser?followUserId=1", token);
        // The feed opens only after the unfollow of user 1, so its first load already sees DEWI
        // following nobody. The result is the empty text shown, the list hidden and 0 items.
        MainActivity main = openMain();
        View follow = homeTab(main, 2).getView();
        waitFor(() -> follow.findViewById(R.id.text_emptys).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.findViewById(R.id.recyc_video).getVisibility());
        assertEquals(0, pages(follow).getAdapter().getItemCount());

        get("api/user/userfollowfans/followUser?followUserId=2", token);
        // The follow of user 2 is made behind the open screen, so only the pull-down on
        // swipe_refresh makes the feed fetch again. The feed then holds that author's one video
        // and hides the empty text.
        pullDown(follow.findViewById(R.id.swipe_refresh));
        waitFor(() -> pages(follow).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, follow.findViewById(R.id.text_emptys).getVisibility());
        assertEquals("New dance routine", text(page(follow, 0), R.id.tvContent));
    }

    @Test
    public void theFollowPlusShowsOnVideosByAFanOfTheViewer() throws Exception {
        loginDefault();
        View study = homeTab(openMain(), 0).getView();
        waitFor(() -> pages(study).getAdapter().getItemCount() == 3);
        View page = page(study, 1);
        assertEquals(View.GONE, page.findViewById(R.id.img_add_user).getVisibility()); // Agus follows back

        // Rebinding the page's own holder to another position imitates recycling. This shows
        // whether img_add_user is set again for the new item or keeps what the earlier bind gave
        // it.
        RecyclerView pages = pages(study);
        RecyclerView.Adapter adapter = pages.getAdapter();
        adapter.bindViewHolder(pages.getChildViewHolder(page), 2); // the page recycled for Dewi, a fan
        assertEquals("@dewi.l", text(page, R.id.tvNickname));
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_add_user).getVisibility());
    }

    @Test
    public void aRoundTripOverTheSubTabsKeepsTheStudyFeedAsItWas() throws Exception {
        loginDefault();
        MainActivity main = openMain();
        View study = homeTab(main, 0).getView();
        waitFor(() -> pages(study).getAdapter().getItemCount() == 3);
        // Moving through recommend and follow and back must neither empty the study list nor load
        // its three items a second time.
        homeTab(main, 1);
        homeTab(main, 2);
        homeTab(main, 1);
        View again = homeTab(main, 0).getView();
        settle();
        assertEquals(3, pages(again).getAdapter().getItemCount());
    }

    @Test
    public void aSecondTapOnHomeStartsTheFollowFeedAgainAtItsFirstPage() throws Exception {
        // Eight more videos by user 5 raise the follow feed to 13. The first load returns 10, and
        // scrolling to the end fetches the remaining 3.
        for (int i = 0; i < 8; i++) {
            server.addVideo("5", "Agus clip " + i, "recommend");
        }
        loginDefault();
        MainActivity main = openMain();
        View follow = homeTab(main, 2).getView();
        RecyclerView pages = pages(follow);
        waitFor(() -> pages.getAdapter().getItemCount() == 10);
        scrollToEnd(follow);
        waitFor(() -> pages.getAdapter().getItemCount() == 13);

        // A tap on Home while the follow tab is shown drops the loaded pages and restarts at page
        // one, back to 10 items. Paging to 13 must still work from there.
        main.findViewById(R.id.bt_shouye).performClick();
        waitFor(() -> pages.getAdapter().getItemCount() == 10);
        scrollToEnd(follow);
        waitFor(() -> pages.getAdapter().getItemCount() == 13);
    }

    @Test
    public void aTapOnHomeReloadsOnlyThePageOnScreen() throws Exception {
        loginDefault();
        MainActivity main = openMain(); // on Recommend
        // With Recommend on screen, the tap must leave the study and follow lists as they were
        // loaded: 3 and 5 items, neither doubled nor emptied.
        main.findViewById(R.id.bt_shouye).performClick();
        settle();
        View study = homeTab(main, 0).getView();
        View follow = homeTab(main, 2).getView();
        assertEquals(3, pages(study).getAdapter().getItemCount());
        assertEquals(5, pages(follow).getAdapter().getItemCount());
    }
}
