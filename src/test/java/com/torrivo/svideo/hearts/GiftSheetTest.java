/*
 * Covers the gift sheet and the givers' ranking on a video page of VideoPlayActivity, checking
 * both the dialogs and the hearts the server moves. play fetches the AGUS account's works from the
 * server, starts the player at the chosen video and waits until that page is laid out. shownVideo
 * finds the page on screen, and openGiftSheet taps its gift button and waits for the sheet's grid
 * and balance to load. Later dialogs (low-hearts prompt, ranking) are found with
 * ShadowDialog.getLatestDialog, so each test reads the dialog right after the tap that opens it.
 */
package com.torrivo.svideo.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.GiftListAdapter;
import com.torrivo.svideo.bean.GiftRankingBean;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.ui.DepositActivity;
import com.torrivo.svideo.ui.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The gift sheet and ranking on a video, hosted by VideoPlayActivity as WorksLikeFragment opens it. */
public class GiftSheetTest extends AppTestBase {
    /** Opens the author's works in the player, at the video with that id. */
    private VideoPlayActivity play(String token, long videoId) throws Exception {
        String userId = server.userByMobile(AGUS).getId();
        WorksListBean works = new Gson().fromJson(get("api/video/video/userVideo?limit=10&page=1&userId=" + userId, token),
                WorksListBean.class);
        int position = 0;
        // This is a linear search by id. For an id not among the first 10 works, get runs past the
        // end and throws IndexOutOfBoundsException.
        while (works.getData().getList().get(position).getId() != videoId) {
            position++;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videolist", (Serializable) works.getData().getList()).putExtra("positions", position);
        VideoPlayActivity activity = start(VideoPlayActivity.class, intent);
        // position changes inside the loop, so the lambda below needs this effectively final copy.
        int shown = position;
        View root = activity.findViewById(R.id.parent);
        // pages(root) can still be null while the player builds its list, so it is checked before
        // the layout manager is asked for the page.
        waitFor(() -> pages(root) != null && pages(root).getLayoutManager().findViewByPosition(shown) != null);
        return activity;
    }

    /** The video item on screen. */
    private static View shownVideo(VideoPlayActivity activity) {
        RecyclerView list = pages(activity.findViewById(R.id.parent));
        return list.getLayoutManager().findViewByPosition(((LinearLayoutManager) list.getLayoutManager())
                .findFirstVisibleItemPosition());
    }

    private Dialog openGiftSheet(VideoPlayActivity activity) {
        shownVideo(activity).findViewById(R.id.lin_gift).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView gifts = sheet.findViewById(R.id.recyc_gift_grid);
        // Eight gift cells and a non-empty balance together show that both of the sheet's loads
        // have finished.
        waitFor(() -> gifts.getChildCount() == 8 && !"".equals(text(sheet, R.id.text_nums_gold)));
        return sheet;
    }

    @Test
    public void sendingAGiftMovesHeartsAndPlaysItsAnimation() throws Exception {
        String token = loginDefault();
        VideoPlayActivity activity = play(token, 4);
        Dialog sheet = openGiftSheet(activity);
        assertEquals("5,000", text(sheet, R.id.text_nums_gold));
        RecyclerView gifts = sheet.findViewById(R.id.recyc_gift_grid);
        // Gift cell 1 costs 20, so the sender drops from 5,000 to 4980 hearts. Its lollipop.svga
        // plays and the sheet closes.
        gifts.getChildAt(1).performClick();
        sheet.findViewById(R.id.send_gift).performClick();

        SVGAImageView svga = activity.findViewById(R.id.svgaImage);
        waitFor(svga::isAnimating);
        assertEquals("lollipop.svga", svga.getVideoItem().getName());
        assertFalse(sheet.isShowing());
        assertEquals(4980, server.userByMobile(MOBILE).getHearts(), 0);
        assertEquals(820, server.userByMobile(AGUS).getHearts(), 0);
    }

    @Test
    public void tooFewHeartsOffersTheRechargeScreen() throws Exception {
        String token = login(NEW_USER, PASSWORD);
        VideoPlayActivity activity = play(token, 1);
        Dialog sheet = openGiftSheet(activity);
        // NEW_USER has no hearts, so sending is refused and a new dialog replaces the sheet as the
        // latest. Its deposit button starts DepositActivity, the balance stays 0 and no animation
        // runs.
        sheet.findViewById(R.id.send_gift).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != sheet);
        Dialog lowHearts = ShadowDialog.getLatestDialog();
        assertTrue(lowHearts.isShowing());
        lowHearts.findViewById(R.id.deposit_dialog).performClick();
        assertEquals(DepositActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(0, server.userByMobile(NEW_USER).getHearts(), 0);
        assertFalse(((SVGAImageView) activity.findViewById(R.id.svgaImage)).isAnimating());
    }

    @Test
    public void theRankingListsTheVideosGivers() throws Exception {
        String token = login(DEWI, PASSWORD);
        VideoPlayActivity activity = play(token, 1);
        shownVideo(activity).findViewById(R.id.rel_gift_ranking).performClick();
        Dialog ranking = ShadowDialog.getLatestDialog();
        RecyclerView rows = ranking.findViewById(R.id.recyc_gift_ranking);
        waitFor(() -> rows.getChildCount() == 2);
        // The first row is the top giver with 50.00. user_name in the header shows the logged-in
        // viewer.
        assertEquals("Budi", text(rows.getChildAt(0), R.id.text_name));
        assertEquals("50.00", text(rows.getChildAt(0), R.id.text_nums_coin));
        assertEquals("Dewi", text(rows.getChildAt(1), R.id.text_name));
        assertEquals("Dewi", text(ranking, R.id.user_name));

        // text_ranking switches from the ranking to the gift sheet: the ranking closes and the
        // latest dialog holds the gift grid.
        ranking.findViewById(R.id.text_ranking).performClick();
        assertFalse(ranking.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.recyc_gift_grid) != null);
    }

    @Test
    public void aRankingRowReusedBeyondTheThirdShowsNoMedal() throws Exception {
        String token = loginDefault();
        VideoPlayActivity activity = play(token, 4);
        List<GiftRankingBean.DataBean> givers = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            GiftRankingBean.DataBean giver = new GiftRankingBean.DataBean();
            giver.setNickName("giver" + i);
            givers.add(giver);
        }
        // The adapter is driven directly with four givers, so a single holder can be bound to rank
        // 1 and then to rank 4.
        RecyclerView.Adapter adapter = new GiftListAdapter(givers, activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // The row gets a fixed 1080 by 200 size before binding. The wait then lets rank 1's medal
        // image arrive before the rebind.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 1080, 200);
        ImageView medal = holder.itemView.findViewById(R.id.icon_bg);
        adapter.bindViewHolder(holder, 0);
        waitFor(() -> medal.getDrawable() != null);

        adapter.bindViewHolder(holder, 3); // the first rank's row reused for the fourth
        settle();
        assertEquals("4", text(holder.itemView, R.id.text_sort));
        // Binding position 3 sets text_sort to 4 and must clear the medal the first bind left,
        // because only the first three ranks show one.
        assertEquals(null, medal.getDrawable());
    }
}
