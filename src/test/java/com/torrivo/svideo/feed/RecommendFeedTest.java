/*
 * Exercises the Recommend sub-tab of Home against the seeded server: paging, pull-to-refresh,
 * which video plays, likes, comments, following, deleting, saving, ad items and play counting.
 * Each test logs in, opens MainActivity through FeedTestBase, selects sub-tab 1, acts on the page
 * views and then polls the server or the played list for the effect. In the seed data page 0 shows
 * video 7, owned by the default account, with 2 likes and one comment. Ad items sit among the
 * first pages.
 */
package com.torrivo.svideo.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.VideoListBean;
import com.torrivo.svideo.playview.AliyunRecyclerViewAdapter;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.SearchUserActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class RecommendFeedTest extends FeedTestBase {

    /**
     * Opens a new MainActivity on every call; tests that need the activity itself call openMain
     * and homeTab directly.
     */
    private View recommend() throws Exception {
        return homeTab(openMain(), 1).getView();
    }

    @Test
    public void theFeedPagesOnAtTheBottomAndReportsPlaysOfOthersVideos() throws Exception {
        // The seed feed holds 5 items, as the pull-down test shows, so with 8 more the first page
        // is full at 10 and the next page adds the remaining 3, giving 13.
        for (int i = 0; i < 8; i++) {
            server.addVideo("1", "My clip " + i, "recommend");
        }
        loginDefault();
        View feed = recommend();
        RecyclerView pages = pages(feed);
        assertEquals(10, pages.getAdapter().getItemCount());
        View first = page(feed, 0);
        // The clip added last comes first, shown under its author's nickname with an @ prefix.
        assertEquals("@budi.santoso", text(first, R.id.tvNickname));
        assertEquals("My clip 7", text(first, R.id.tvContent));

        scrollToEnd(feed);
        waitFor(() -> pages.getAdapter().getItemCount() == 13);

        // Index 9 of the loaded pages is an ad item.
        View ad = page(feed, 9);
        assertEquals("Try our new game", text(ad, R.id.tvContent));
        // Video 6, reached at the end of the scroll, belongs to another user, so its play is
        // reported and its count rises to 211; video 17, the viewer's own top clip, stays at 0.
        waitFor(() -> server.video(6).getPlayNum() == 211);
        assertEquals(0, server.video(17).getPlayNum());
    }

    @Test
    public void pullingDownReloadsTheFirstPage() throws Exception {
        loginDefault();
        View feed = recommend();
        assertEquals("2", text(page(feed, 0), R.id.zan_count));
        // Another account likes video 7 on the server, so only a reload can raise the count on
        // screen to 3.
        post("api/video/videozan", new JSONObject().put("videoId", 7).put("userId", "1").toString(), tokenOf(SARI));

        pullDown(feed.findViewById(R.id.swipe_refresh));
        waitFor(() -> "3".equals(text(page(feed, 0), R.id.zan_count)));
        // After the reload the feed holds just the 5 seed items, replacing the earlier page.
        assertEquals(5, pages(feed).getAdapter().getItemCount());
    }

    @Test
    public void afterAPullDownTheNextPageLeavesTheVideoOnScreenPlaying() throws Exception {
        for (int i = 0; i < 8; i++) {
            server.addVideo("1", "My clip " + i, "recommend");
        }
        loginDefault();
        View feed = recommend();
        // Counted before the refresh, so the wait below sees the player restarted by the reload.
        int before = played.size();
        pullDown(feed.findViewById(R.id.swipe_refresh));
        waitFor(() -> played.size() > before);
        // The reloaded first page starts with video 17, the newest added clip.
        assertEquals(videoSource(17), lastPlayed());

        scrollToEnd(feed);
        waitFor(() -> pages(feed).getAdapter().getItemCount() == 13);
        settle();
        // After the next page is appended the last source started is still video 6, the one
        // scrolled to, so appending did not switch playback to another item.
        assertEquals(videoSource(6), lastPlayed());
    }

    @Test
    public void afterAFailedPullDownTheNextPageLeavesTheVideoOnScreenPlaying() throws Exception {
        for (int i = 0; i < 8; i++) {
            server.addVideo("1", "My clip " + i, "recommend");
        }
        loginDefault();
        View feed = recommend();
        // The refresh fails while the server is unreachable; paging afterwards must behave as if
        // that refresh had never run.
        withServerUnreachable(() -> {
            pullDown(feed.findViewById(R.id.swipe_refresh));
            settle();
        });

        scrollToEnd(feed);
        waitFor(() -> pages(feed).getAdapter().getItemCount() == 13);
        settle();
        assertEquals(videoSource(6), lastPlayed());
    }

    @Test
    public void likingAndUnlikingChangesTheHeartAndTheCount() throws Exception {
        loginDefault();
        View feed = recommend();
        View own = page(feed, 0);
        // Page 0 starts unliked: the plain icon_like and a count of 2.
        assertEquals(R.mipmap.icon_like, imageRes(own, R.id.iv_like));

        own.findViewById(R.id.lin_zan).performClick();
        // Waits on the server first, then settles so the view has applied the response before its
        // count and heart are checked.
        waitFor(() -> server.video(7).getZanCount() == 3);
        settle();
        assertEquals("3", text(own, R.id.zan_count));
        assertEquals(R.mipmap.icon_like_heart, imageRes(own, R.id.iv_like));

        // A second tap on the same view removes the like: the count on the server and on screen
        // goes back to 2.
        own.findViewById(R.id.lin_zan).performClick();
        waitFor(() -> server.video(7).getZanCount() == 2);
        settle();
        assertEquals("2", text(own, R.id.zan_count));
        assertEquals(R.mipmap.icon_like, imageRes(own, R.id.iv_like));
    }

    @Test
    public void anExpiredSessionSendsTheViewerToLogin() throws Exception {
        String token = loginDefault();
        View feed = recommend();
        View own = page(feed, 0);
        // Logging out through the API invalidates the token the app still holds.
        post("api/logout", "{}", token);

        own.findViewById(R.id.lin_zan).performClick();
        // The refused like must clear isLogin, show the expiry toast and start LoginActivity,
        // while neither the count on screen nor the one on the server changes.
        waitFor(() -> !PreferenceUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "isLogin"));
        assertEquals("登录信息已过期，请重新登录", toast());
        assertEquals("2", text(own, R.id.zan_count));
        assertEquals(2, server.video(7).getZanCount());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void commentsAreReadAndPostedButAnEmptyOneIsNotSent() throws Exception {
        loginDefault();
        View feed = recommend();
        View own = page(feed, 0);
        own.findViewById(R.id.lin_shouye_mess).performClick();
        settle();
        // The comment sheet is read as the latest dialog; its count text is filled in only after
        // the list has loaded, hence the wait.
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor(() -> "1条评论".equals(text(sheet, R.id.comment_nums)));
        RecyclerView list = sheet.findViewById(R.id.recyc_comment_list);
        assertEquals("Great ride", text(row(list, 0), R.id.comment_content));

        // Submitting with the field empty shows a toast and sends nothing, so the server still
        // counts 1 comment.
        sheet.findViewById(R.id.bt_submit_commit).performClick();
        settle();
        assertEquals("内容不能为空", toast());
        assertEquals(1, server.video(7).getCommCount());

        ((EditText) sheet.findViewById(R.id.edit_add_comments)).setText("So green!");
        sheet.findViewById(R.id.bt_submit_commit).performClick();
        waitFor(() -> server.video(7).getCommCount() == 2);
        settle();
        assertEquals("2条评论", text(sheet, R.id.comment_nums));
        // The new comment is inserted at the top of the list, and the comment count on the feed
        // page follows the new total.
        assertEquals("So green!", text(row(list, 0), R.id.comment_content));
        assertEquals("刚刚", text(row(list, 0), R.id.comment_time));
        assertEquals("2", text(page(feed, 0), R.id.comment_count));
    }

    @Test
    public void followingAnAuthorFromTheFeedPutsTheirVideosInTheFollowFeed() throws Exception {
        login(DEWI, PASSWORD);
        MainActivity main = openMain();
        View feed = homeTab(main, 1).getView();
        // Page 3 is Sari's video and shows a follow button for DEWI, while page 0 shows none.
        View sari = page(feed, 3);
        assertEquals("@sari.w", text(sari, R.id.tvNickname));
        assertEquals(View.VISIBLE, sari.findViewById(R.id.img_add_user).getVisibility());
        assertEquals(View.GONE, page(feed, 0).findViewById(R.id.img_add_user).getVisibility());

        sari = page(feed, 3);
        sari.findViewById(R.id.img_add_user).performClick();
        waitFor(() -> server.isFollowing("3", "2"));
        settle();
        assertEquals(View.GONE, sari.findViewById(R.id.img_add_user).getVisibility());

        // Selecting sub-tab 2 loads the follow feed, which must now hold 2 items with Sari's video
        // second.
        View follow = homeTab(main, 2).getView();
        waitFor(() -> pages(follow).getAdapter().getItemCount() == 2);
        assertEquals("@sari.w", text(page(follow, 1), R.id.tvNickname));
    }

    @Test
    public void aFollowMadeInTheUserSearchReachesTheFeed() throws Exception {
        login(DEWI, PASSWORD);
        MainActivity main = openMain();
        View feed = homeTab(main, 1).getView();
        assertEquals(View.VISIBLE, page(feed, 3).findViewById(R.id.img_add_user).getVisibility());

        main.findViewById(R.id.search_user).performClick();
        // The screen started by the search button is opened through open, so closeScreens destroys
        // it too.
        SearchUserActivity search = open(SearchUserActivity.class, shadowOf(main).getNextStartedActivity());
        EditText field = search.findViewById(R.id.edit_scarch);
        field.setText("Sari");
        // Triggers the search the way the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.list_search);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        row(found, 0).findViewById(R.id.bt_focus).performClick();
        waitFor(() -> server.isFollowing("3", "2"));
        settle();

        // The Recommend feed left open under the search screen hides the follow button on Sari's
        // page without reloading, so the follow made elsewhere reached it.
        assertEquals(View.GONE, page(feed, 3).findViewById(R.id.img_add_user).getVisibility());
    }

    @Test
    public void theOwnerDeletesTheirVideoFromTheMorePopup() throws Exception {
        loginDefault();
        View feed = recommend();
        page(feed, 3).findViewById(R.id.lin_deletevideo).performClick();
        PopupWindow others = latestPopup();
        assertTrue(others.isShowing());
        // On another user's video the more popup hides the delete row; cancel closes it before the
        // owner's popup is opened.
        assertEquals(View.GONE, others.getContentView().findViewById(R.id.lin_delete_video).getVisibility());
        others.getContentView().findViewById(R.id.bt_cancel).performClick();

        page(feed, 0).findViewById(R.id.lin_deletevideo).performClick();
        PopupWindow popup = latestPopup();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.lin_delete_video).getVisibility());
        popup.getContentView().findViewById(R.id.lin_delete_video).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming deletes video 7 on the server; afterwards the success toast shows and both
        // the dialog and the popup must be closed.
        confirm.findViewById(R.id.exchange_sure).performClick();
        waitFor(() -> !server.video(7).exists());
        settle();
        assertEquals("删除成功", toast());
        assertFalse(confirm.isShowing());
        assertFalse(popup.isShowing());
    }

    @Test
    public void savingAVideoAsksForStorageFirstThenDownloadsIt() throws Exception {
        loginDefault();
        MainActivity main = openMain();
        View feed = homeTab(main, 1).getView();
        File folder = new File(Environment.getExternalStorageDirectory(), "0000AAA");

        page(feed, 0).findViewById(R.id.lin_deletevideo).performClick();
        latestPopup().getContentView().findViewById(R.id.lin_save_video).performClick();
        settle();
        // Without the permission, save only requests WRITE_EXTERNAL_STORAGE and the folder stays
        // empty or absent.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertFalse(folder.exists() && folder.list().length > 0);

        // After the application is granted the permission, the same two taps save exactly one .mp4
        // file of 64 * 1024 bytes into the folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page(feed, 0).findViewById(R.id.lin_deletevideo).performClick();
        latestPopup().getContentView().findViewById(R.id.lin_save_video).performClick();
        waitFor(() -> "视频已保存".equals(toast()));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        assertEquals(64 * 1024, saved[0].length());
    }

    @Test
    public void adItemsOpenTheirLinks() throws Exception {
        loginDefault();
        MainActivity main = openMain();
        View feed = homeTab(main, 1).getView();

        View detail = page(feed, 2);
        // Page 2 is an ad with a link button and no follow button; its link opens through
        // ACTION_VIEW, and tapping the avatar only shows a toast and starts nothing.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.img_add_user).getVisibility());
        detail.findViewById(R.id.bt_1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://shop.example/holiday", web.getDataString());
        detail.findViewById(R.id.user_head).performClick();
        assertEquals("这是广告", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        View store = page(feed, 1);
        // Page 1 is an app ad; while no com.android.vending package is installed its button only
        // shows a toast.
        assertEquals(View.VISIBLE, store.findViewById(R.id.progress_button).getVisibility());
        store.findViewById(R.id.progress_button).performClick();
        assertEquals("not install google play", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Installing a package named com.android.vending makes the same tap open the market link,
        // pinned to that package.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(main.getPackageManager()).installPackage(play);
        store.findViewById(R.id.progress_button).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertNotNull(market);
        assertEquals("market://details?id=com.example.app", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void aVideoLeftWithinThreeSecondsIsNotCountedAsPlayed() throws Exception {
        // Both videos belong to user 2; the one added later is listed first.
        long watched = server.addVideo("2", "Watched to the end", "recommend");
        long left = server.addVideo("2", "Left at once", "recommend");
        loginDefault();
        View feed = recommend();
        assertEquals("Left at once", text(page(feed, 0), R.id.tvContent));
        assertEquals("Watched to the end", text(page(feed, 1), R.id.tvContent));

        waitFor(() -> server.video(watched).getPlayNum() == 1);
        settle();
        // Waiting for the other video's count to reach 1 and then settling gives any report for
        // the first video time to arrive, so 0 here means none was sent.
        assertEquals(0, server.video(left).getPlayNum());
    }

    @Test
    public void aLikeInTheScrollingFeedListShowsOnTheTappedRow() throws Exception {
        String token = loginDefault();
        MainActivity main = openMain();
        // Builds the adapter by hand from the server's first page, so the RecyclerView is driven
        // directly instead of through the Home pager.
        VideoListBean videos = new Gson().fromJson(get("api/video/video/page?limit=10&page=1", token), VideoListBean.class);
        AliyunRecyclerViewAdapter adapter = new AliyunRecyclerViewAdapter(main, videos.getData().getList());
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        View first = row(list, 0);
        adapter.createViewHolder(list, 0); // a holder made ready for a row further down

        // The like must update the tapped first row even though another holder was created after
        // it.
        first.findViewById(R.id.lin_zan).performClick();
        waitFor(() -> server.video(7).getZanCount() == 3);
        settle();
        assertEquals("3", text(first, R.id.zan_count));
        assertEquals(R.mipmap.icon_like_heart, imageRes(first, R.id.iv_like));
    }
}
