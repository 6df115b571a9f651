/*
 * Tests SearchUserActivity, where setting the words and firing the keyboard's search action sends
 * a nickname search and shows results in pages of 12. Helpers run a search and register numbered
 * users whose nicknames are their mobiles, so a prefix finds a chosen number of them. Another
 * helper scrolls the list to its end to load the next page. Tests cover following and opening a
 * profile from a row, paging on scroll and on drag, retrying a failed page, a failed refresh, and
 * searches that must send nothing.
 */
package com.torrivo.svideo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.PersonalInfoActivity;
import com.torrivo.svideo.ui.SearchUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search users by nickname. */
public class SearchUserTest extends AppTestBase {

    private static void search(SearchUserActivity screen, String words) {
        EditText field = screen.findViewById(R.id.edit_scarch);
        field.setText(words);
        // Fires the search action on the field directly, as the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String name(RecyclerView list, int position) {
        return text(row(list, position), R.id.user_name);
    }

    /** Searches "a" as the default user, which finds two users. */
    private static SearchUserActivity searchForA() throws Exception {
        loginDefault();
        SearchUserActivity screen = start(SearchUserActivity.class);
        search(screen, "a");
        RecyclerView list = screen.findViewById(R.id.list_search);
        // Two users match, so the whole result fits on the first page.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return screen;
    }

    @Test
    public void searchShowsMatchingUsersAndFollowsFromARow() throws Exception {
        SearchUserActivity screen = searchForA();
        RecyclerView list = screen.findViewById(R.id.list_search);
        assertEquals("Sari", name(list, 0));
        assertEquals("Agus", name(list, 1));
        assertEquals("Dancer", text(row(list, 0), R.id.user_id));
        // The row's second line shows the signature, and user 2, already followed, shows the
        // unfollow label.
        assertEquals("已关注", text(row(list, 0), R.id.bt_focus));

        // Unfollowing from the row relabels it and removes the follow on the server.
        row(list, 0).findViewById(R.id.bt_focus).performClick();
        waitFor(() -> "关注".equals(text(row(list, 0), R.id.bt_focus)));
        assertFalse(server.isFollowing("1", "2"));

        row(list, 1).findViewById(R.id.img_user_head).performClick();
        Intent profile = nextStarted(screen);
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The head opens the profile of that row's user, id 5.
        assertEquals("5", profile.getStringExtra("userToUserId"));
    }

    /**
     * Registers count users prefix00000000, prefix00000001, ..., whose nick names are their mobiles,
     * and searches for prefix as the default user, which shows the first page of 12.
     */
    private static SearchUserActivity searchNumbered(String prefix, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // The index is padded to three digits after five zeros, so prefix 0899 with i = 12
            // gives 089900000012, and results list these users in index order.
            register(prefix + String.format("00000%03d", i), PASSWORD, "");
        }
        loginDefault();
        SearchUserActivity screen = start(SearchUserActivity.class);
        RecyclerView list = screen.findViewById(R.id.list_search);
        search(screen, prefix);
        // Only the first page of 12 arrives, even when more users match.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(prefix + "00000000", name(list, 0));
        return screen;
    }

    private static void scrollToTheEnd(RecyclerView list) {
        list.requestLayout();
        advance(100); // the window lays the list out at its own height, below its rows
        // A scroll far past the end, with three seconds to settle, reaches the bottom and triggers
        // the next-page load.
        list.smoothScrollBy(0, 20000);
        advance(3000);
    }

    private static SearchUserActivity searchNumberedAndScrollToTheEnd(String prefix, int count) throws Exception {
        SearchUserActivity screen = searchNumbered(prefix, count);
        scrollToTheEnd(screen.findViewById(R.id.list_search));
        return screen;
    }

    @Test
    public void scrollingToTheEndShowsTheNextPageAndANewSearchStartsAtTheFirst() throws Exception {
        SearchUserActivity screen = searchNumberedAndScrollToTheEnd("0899", 13);
        RecyclerView list = screen.findViewById(R.id.list_search);
        // Thirteen users: the first page of 12 plus one on page 2.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("089900000000", name(list, 0));
        assertEquals("089900000012", name(list, 12));

        search(screen, "a"); // a new search starts again at the first page
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Sari", name(list, 0));
    }

    @Test
    public void aDragToTheEndOfTheSecondPageAddsTheThird() throws Exception {
        RecyclerView list = searchNumberedAndScrollToTheEnd("0898", 25).findViewById(R.id.list_search);
        // Twenty-five users: the first scroll loads page 2, which makes 24.
        waitFor(() -> list.getAdapter().getItemCount() == 24);

        drag(list, 1500, 500); // the fling runs on to the end of page 2
        advance(3000);
        // Page 3 holds only the last user, index 24.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("089800000000", name(list, 0));
        assertEquals("089800000024", name(list, 24));
    }

    @Test
    public void aNextPageThatCannotBeLoadedIsAskedForAgainByADragAtTheBottom() throws Exception {
        RecyclerView list = searchNumbered("0897", 13).findViewById(R.id.list_search);
        withServerUnreachable(() -> {
            scrollToTheEnd(list);
            settle();
        });
        // The failed page adds nothing, so the list stays at the first 12.
        assertEquals(12, list.getAdapter().getItemCount());

        drag(list, 1500, 500); // the list sits at its bottom and can't move
        advance(3000);
        // Even though the list cannot move, the drag at the bottom asks for page 2 again, and it
        // arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("089700000012", name(list, 12));
    }

    @Test
    public void aRefreshThatCannotReachTheServerStopsItsSpinner() throws Exception {
        SearchUserActivity screen = searchForA();
        RecyclerView list = screen.findViewById(R.id.list_search);

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        withServerUnreachable(() -> {
            pullDown(swipe);
            // The spinner is on while the refresh request is out and must stop when it fails,
            // keeping the two earlier rows.
            assertTrue(swipe.isRefreshing());
            waitFor(() -> !swipe.isRefreshing());
        });
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void draggingAShortResultThatCannotMoveKeepsIt() throws Exception {
        SearchUserActivity screen = searchForA();
        RecyclerView list = screen.findViewById(R.id.list_search);
        row(list, 1);

        drag(list, 1500, 500);
        advance(3000);
        settle();
        // A two-row result cannot scroll, so the drag ends idle, loads no further page and leaves
        // the empty hint hidden.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void anEmptySearchSendsNothing() throws Exception {
        loginDefault();
        SearchUserActivity screen = start(SearchUserActivity.class);
        search(screen, "");
        settle();
        // No toast, no rows and no empty hint: an empty search is dropped before any request.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.list_search)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.text_empty).getVisibility());
    }
}
