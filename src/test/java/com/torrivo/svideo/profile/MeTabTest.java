/*
 * Checks the Me tab of MainActivity for the default user: the profile header and counters, the
 * works and liked grids in the tab's child fragments, the personal centre hub's entries, and how
 * the counters behave when no profile has loaded. openMeTab logs in, opens the tab and waits until
 * the nickname and number have arrived; the other profile tests reuse it as their starting point.
 * Screens a tap starts are read back through nextStarted and, where needed, started in turn.
 */
package com.torrivo.svideo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.ui.CallCustomeActivity;
import com.torrivo.svideo.ui.CetificationActivity;
import com.torrivo.svideo.ui.DepositActivity;
import com.torrivo.svideo.ui.EdittextPersonalInfoActivity;
import com.torrivo.svideo.ui.HuoYueDuActivity;
import com.torrivo.svideo.ui.InviteActivity;
import com.torrivo.svideo.ui.MIBiActivity;
import com.torrivo.svideo.ui.MiniEthActivity;
import com.torrivo.svideo.ui.MyDiamondsActivity;
import com.torrivo.svideo.ui.MyTaskActivity;
import com.torrivo.svideo.ui.PersonalHuoyueNumActivity;
import com.torrivo.svideo.ui.RankingListActivity;
import com.torrivo.svideo.ui.SetingActivity;
import com.torrivo.svideo.ui.UserVipActivity;
import com.torrivo.svideo.ui.VideoPlayActivity;
import com.torrivo.svideo.ui.VipCenterActivity;
import com.torrivo.svideo.ui.fragment.MyFragment;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The Me tab header, my works and liked grids, and the personal centre hub. */
public class MeTabTest extends AppTestBase {

    /**
     * Package-visible so EditProfileTest and FocusFansTest can start from the same loaded tab;
     * waiting on both nickname and number ensures the profile reply has been applied.
     */
    static MainActivity openMeTab() throws Exception {
        loginDefault();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.bt_my).performClick();
        waitFor(() -> "Budi".equals(text(main, R.id.text_nick_name)) && "BUDI01".equals(text(main, R.id.text_number)));
        return main;
    }

    @Test
    public void theMeTabShowsMyProfileHeader() throws Exception {
        MainActivity main = openMeTab();
        assertEquals("Love travel videos", text(main, R.id.text_sign_name));
        assertEquals("2", text(main, R.id.text_like_nums));
        assertEquals("2", text(main, R.id.text_focus_nums));
        assertEquals("3", text(main, R.id.fans_number));
        // The head view is loaded through Glide with https prefixed to the stored face address.
        assertEquals("https://api.example/enough-api/media/face_budi.jpg", Screens.imageUrl(main.findViewById(R.id.img_user_circle_head)));
        click(main.findViewById(R.id.lin_getLikes));
        // Tapping the likes counter only shows a toast with the like count, 2 here.
        assertEquals("2个赞", toast());
        click(main.findViewById(R.id.lin_edit_info));
        assertEquals(EdittextPersonalInfoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myWorksAndLikedVideosShowInTheirGrids() throws Exception {
        MainActivity main = openMeTab();
        MyFragment me = null;
        // Takes the MyFragment among main's fragments; its child manager holds the works grid
        // (type 1) and the liked grid (type 2).
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                me = (MyFragment) f;
            }
        }
        RecyclerView works = Screens.grid(me.getChildFragmentManager(), 1).findViewById(R.id.recyc_works);
        RecyclerView liked = Screens.grid(me.getChildFragmentManager(), 2).findViewById(R.id.recyc_works);
        SlidingTabLayout titles = main.findViewById(R.id.tab_works_like);
        // Both titles carry their list sizes once the grids have loaded, so this one wait covers
        // both loads.
        waitFor(() -> "作品 2".equals(titles.getTitleView(0).getText().toString())
                && "喜欢 2".equals(titles.getTitleView(1).getText().toString()));

        // newest first: video 8 is still under review, video 7 is approved
        assertEquals(View.VISIBLE, row(works, 0).findViewById(R.id.video_state).getVisibility());
        // An item still under review shows a toast instead of opening the player.
        row(works, 0).performClick();
        assertEquals("视频正在审核中", toast());
        row(works, 1).performClick();
        Intent play = nextStarted(main);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the whole works list and the tapped position, so item 1 of that list is
        // the tapped video, id 7.
        assertEquals(1, play.getIntExtra("positions", -1));
        List<?> videos = (List<?>) play.getSerializableExtra("videolist");
        assertEquals(7L, ((WorksListBean.DataBean.ListBean) videos.get(1)).getId());
        VideoPlayActivity player = start(VideoPlayActivity.class, play);
        settle();
        // The player must start from that intent and stay open after the pending work runs.
        assertFalse(player.isFinishing());

        row(liked, 0).performClick();
        play = nextStarted(main);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        videos = (List<?>) play.getSerializableExtra("videolist");
        // Liked videos come in the server's order, ids 3 then 1.
        assertEquals(3L, ((WorksListBean.DataBean.ListBean) videos.get(0)).getId());
        assertEquals(1L, ((WorksListBean.DataBean.ListBean) videos.get(1)).getId());
    }

    @Test
    public void thePersonalCentreOpensEachOfItsScreens() throws Exception {
        MainActivity main = openMeTab();
        click(main.findViewById(R.id.img_vip_info));
        Intent hub = nextStarted(main);
        assertEquals(UserVipActivity.class.getName(), hub.getComponent().getClassName());
        UserVipActivity vip = start(UserVipActivity.class, hub);
        // The hub shows the user's number masked, keeping only its first and last letters.
        assertEquals("B****i", text(vip, R.id.text_id));

        // The two arrays are paired by index, so entries[i] must open screens[i]; both must keep
        // the same length and order.
        int[] entries = {R.id.lin_mibi, R.id.lin_mytask, R.id.lin_vipcenter, R.id.rel_num, R.id.rel_huoyue,
                R.id.rel_ranking, R.id.rel_invite, R.id.rel_veice, R.id.rel_dimonds, R.id.rel_getmoney,
                R.id.rel_call_custome, R.id.rel_seting, R.id.rel_eth};
        Class<?>[] screens = {MIBiActivity.class, MyTaskActivity.class, VipCenterActivity.class,
                PersonalHuoyueNumActivity.class, HuoYueDuActivity.class, RankingListActivity.class,
                InviteActivity.class, CetificationActivity.class, MyDiamondsActivity.class, DepositActivity.class,
                CallCustomeActivity.class, SetingActivity.class, MiniEthActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(vip.findViewById(entries[i]));
            // Each click fires its intent without the screen being started, so the hub stays in
            // front and the next intent read is always the one just fired.
            assertEquals(screens[i].getName(), nextStarted(vip).getComponent().getClassName());
        }
    }

    @Test
    public void theCountersWaitForAProfileInsteadOfFailing() throws Exception {
        loginDefault();
        // With the server unreachable the profile never loads, and tapping the likes counter shows
        // a network toast instead of reading missing data.
        withServerUnreachable(() -> {
            MainActivity main = start(MainActivity.class);
            main.findViewById(R.id.bt_my).performClick();
            settle();
            click(main.findViewById(R.id.lin_getLikes));
            assertEquals("网络异常", toast());
        });

        // Builds a fresh, fully set-up MainActivity whose controller can later pause and resume
        // it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.bt_my).performClick();
        waitFor(() -> "Budi".equals(text(main, R.id.text_nick_name)));
        PreferenceUtil.setStringValue(main, "userId", "999"); // the next fetch gets an error reply
        // Resuming fetches the profile again, and the user id set above makes that fetch return an
        // error reply.
        controller.pause().resume();
        settle();
        click(main.findViewById(R.id.lin_get_fans));
        click(main.findViewById(R.id.lin_getLikes));
        assertEquals("网络异常", toast());
        // After the error reply, the fans and likes counters act as if no profile is loaded: they
        // show a network toast and start no screen.
        assertEquals(null, nextStarted(main));
    }
}
