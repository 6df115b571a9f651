/*
 * Opens VideoPlayActivity the way the app does, from a cell of the Me tab's works or liked grid.
 * It then exercises what a video page offers: liking and unliking, deleting an own work, following
 * the author and answering the quiz. grid switches MainActivity to Me and returns the chosen tab's
 * list. play taps a cell, catches the Intent it started and launches the player from a parcelled
 * copy of it. Assertions read the server's state (like counts, follows, hearts) as well as the
 * views, so each action is checked on both sides.
 */
package com.torrivo.svideo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lmx.library.media.VideoPlayRecyclerView;
import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.PlayAdapter;
import com.torrivo.svideo.bean.VideoListBean;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.ui.VideoPlayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

public class VideoPlayActivityTest extends FeedTestBase {

    /** The Me tab's grid (0 works, 1 liked videos), shown. */
    private static RecyclerView grid(MainActivity main, int tab) {
        main.findViewById(R.id.bt_my).performClick();
        settle();
        // Index 1 of the activity's fragment list is taken as the Me fragment, and the pager's
        // child fragments are read at the same index as the tab. A change in fragment order would
        // hand back the wrong view.
        Fragment me = main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pager = me.getView().findViewById(R.id.viewpager_video_like);
        // Switching without a smooth scroll means the settle that follows is enough for the page's
        // fragment to have its view.
        pager.setCurrentItem(tab, false);
        settle();
        Fragment page = me.getChildFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.recyc_works);
    }

    /**
     * Taps the cell at position and opens the screen it starts, with the extras copied through a
     * Parcel as the system delivers them (Robolectric would hand over the grid's own list).
     */
    private VideoPlayActivity play(MainActivity main, RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = nextStarted(main);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped position must travel as the positions extra. The player opens at that page,
        // as the first visible item checked later shows.
        assertEquals(position, intent.getIntExtra("positions", -1));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read must start from the beginning of the parcel, because the write left the
        // position at its end. recycle comes only after the copy exists.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open(VideoPlayActivity.class, delivered);
    }

    @Test
    public void anOwnWorkIsLikedAndTheOneOnScreenDeletedAndTheScreenCloses() throws Exception {
        loginDefault();
        MainActivity main = openMain();
        RecyclerView works = grid(main, 0);
        waitFor(() -> works.getAdapter().getItemCount() == 3);
        VideoPlayActivity player = play(main, works, 1);
        View root = player.findViewById(R.id.parent);
        // Opened from cell 1, the player shows item 1 first, which is the same work as grid index
        // 1.
        assertEquals(1, ((LinearLayoutManager) pages(root).getLayoutManager()).findFirstVisibleItemPosition());
        View page = page(root, 1);
        assertEquals("Morning ride to Bromo", text(page, R.id.tvContent));

        page.findViewById(R.id.lin_zan).performClick();
        // The like is counted on the server first. The settle afterwards lets the page's zan_count
        // show the same 3.
        waitFor(() -> server.video(7).getZanCount() == 3);
        settle();
        assertEquals("3", text(page, R.id.zan_count));

        // Page 0 is still bound next to the one on screen, so its delete menu can be used without
        // scrolling.
        View next = page(root, 0);
        assertEquals("Street food tour", text(next, R.id.tvContent));
        next.findViewById(R.id.lin_deletevideo).performClick();
        PopupWindow popup = latestPopup();
        // The delete entry is visible in the popup because the video is the viewer's own work.
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.lin_delete_video).getVisibility());
        popup.getContentView().findViewById(R.id.lin_delete_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exchange_sure).performClick();
        // After the confirm, deleting video 8 closes the player while video 7 survives. The grid
        // behind the player drops from 3 cells to 2.
        waitFor(player::isFinishing);
        assertTrue(!server.video(8).exists());
        assertTrue(server.video(7).exists());
        assertEquals(2, works.getAdapter().getItemCount());
    }

    @Test
    public void aLikedVideoIsUnlikedAndItsAuthorFollowed() throws Exception {
        loginDefault();
        MainActivity main = openMain();
        RecyclerView liked = grid(main, 1);
        waitFor(() -> liked.getAdapter().getItemCount() == 3);
        VideoPlayActivity player = play(main, liked, 0);
        View page = page(player.findViewById(R.id.parent), 0);
        assertEquals("@dewi.l", text(page, R.id.tvNickname));
        // A liked video starts with the filled heart. The tap below brings the server count to 0
        // and turns the icon back to the plain one.
        assertEquals(R.mipmap.icon_like_heart, imageRes(page, R.id.iv_like));

        page.findViewById(R.id.lin_zan).performClick();
        waitFor(() -> server.video(3).getZanCount() == 0);
        settle();
        assertEquals("0", text(page, R.id.zan_count));
        assertEquals(R.mipmap.icon_like, imageRes(page, R.id.iv_like));

        page.findViewById(R.id.img_add_user).performClick();
        // Following makes account 1 a follower of 3 on the server, and the page then hides its
        // follow-plus.
        waitFor(() -> server.isFollowing("1", "3"));
        settle();
        assertEquals(View.GONE, page.findViewById(R.id.img_add_user).getVisibility());
    }

    @Test
    public void aRightAnswerInThePlayerWithAnUnfinishedTaskEarnsTheReward() throws Exception {
        String token = login(AGUS, PASSWORD);
        // The exchangeinfo post, made before the app opens, puts the account in the unfinished
        // task that the reward depends on.
        post("api/order/exchangeinfo", new JSONObject().put("jewel", 0).put("vipId", "1").toString(), token);
        MainActivity main = openMain();
        RecyclerView works = grid(main, 0);
        waitFor(() -> works.getAdapter().getItemCount() == 5);
        VideoPlayActivity player = play(main, works, 2);
        View page = page(player.findViewById(R.id.parent), 2);
        assertEquals("Why is the sky blue?", text(page, R.id.tvContent));
        advance(10000); // a full viewing opens the quiz

        page.findViewById(R.id.dati).performClick();
        Dialog quiz = ShadowDialog.getLatestDialog();
        // Row 2 of recyc_timu is the right answer for this video's question. Confirming it closes
        // the quiz and opens a dialog showing 120.00, and the server credits the account, bringing
        // its hearts to 820.
        row(quiz.findViewById(R.id.recyc_timu), 2).performClick();
        quiz.findViewById(R.id.bt_sure_dati).performClick();
        waitFor(() -> !quiz.isShowing());
        assertEquals("120.00", text(ShadowDialog.getLatestDialog(), R.id.text_rewards));
        assertEquals(820, server.userByMobile(AGUS).getHearts(), 0.001);
    }

    @Test
    public void videosWithoutACoverOpenWithTheirVideoArea() throws Exception {
        String token = loginDefault();
        WorksListBean works = new Gson().fromJson(get("api/video/video/userVideo?limit=10&page=1&userId=1", token),
                WorksListBean.class);
        // Clearing the first video's coverUrl gives the player an item with no cover. Its flVideo
        // must still fill the page height.
        works.getData().getList().get(0).setCoverUrl(null);
        VideoPlayActivity player = open(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoPlayActivity.class).putExtra("videolist", (Serializable) works.getData().getList()).putExtra("positions", 0));
        View page = page(player.findViewById(R.id.parent), 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.findViewById(R.id.flVideo).getLayoutParams().height);

        // the Home feed's adapter, before any page is selected
        VideoListBean feed = new Gson().fromJson(get("api/video/video/page?limit=10&page=1", token), VideoListBean.class);
        feed.getData().getList().get(0).setCoverUrl(null);
        // A fresh VideoPlayRecyclerView with a PlayAdapter binds row 0 before any page is
        // selected. This covers the adapter's first bind on its own.
        VideoPlayRecyclerView pager = new VideoPlayRecyclerView(player);
        pager.setAdapter(new PlayAdapter(player, feed.getData().getList()));
        View first = row(pager.getRecyclerView(), 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.findViewById(R.id.flVideo).getLayoutParams().height);
    }
}
