/*
 * Tests the invited-users screen and its earnings screen. One tab lists paid invitees with their
 * deposit and the other lists the rest, and the header count follows the open tab. Each row's call
 * button dials the number unless that user hides it. The earnings tabs show total and today's
 * invitees and rewards; other tests cover an empty earnings list, a paid invitee's avatar URL, and
 * a tab's dialog calls around a destroyed view.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.CetifactionAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.CetifactionBean;
import com.torrivo.svideo.ui.InviteShouyiActivity;
import com.torrivo.svideo.ui.PersonalHuoyueNumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class InvitedUsersTest extends TasksTestBase {

    @Test
    public void bothTabsListTheInvitedUsersAndTheRightTitleOpensTheEarnings() throws Exception {
        // Registers with BUDI01 as the third argument, so the new user lands in the second tab as
        // its row 1.
        register("081377778888", "654321", "BUDI01");
        loginDefault();
        PersonalHuoyueNumActivity screen = start(PersonalHuoyueNumActivity.class);
        ViewPager tabs = screen.findViewById(R.id.renzheng_viewpager);
        View paid = row(tabPage(tabs, 0).getView().findViewById(R.id.layout_cetifation), 0);
        assertEquals("dewi.l", text(paid, R.id.text_user_name));
        assertEquals("(50.00元)", text(paid, R.id.deposit_nums));
        // The count is filled after loading; it reads 1 on the first tab and 2 once the second is
        // used.
        waitFor(() -> "1".equals(text(screen, R.id.text_nums)));
        paid.findViewById(R.id.call_invite).performClick();
        Intent dial = nextStarted(screen);
        // ACTION_DIAL opens the dialer with the number without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081311112222", dial.getDataString());

        RecyclerView others = tabPage(tabs, 1).getView().findViewById(R.id.layout_cetifation);
        assertEquals("2", text(screen, R.id.text_nums));
        assertEquals("user4", text(row(others, 0), R.id.text_user_name));
        row(others, 0).findViewById(R.id.call_invite).performClick();
        // A user who hides the number gets a toast and no dial intent.
        assertEquals("对方已设置隐私", toast());
        assertEquals(null, nextStarted(screen));
        row(others, 1).findViewById(R.id.call_invite).performClick();
        assertEquals("tel:081377778888", nextStarted(screen).getDataString());

        screen.findViewById(R.id.text_right_title).performClick();
        Intent open = nextStarted(screen);
        assertEquals(InviteShouyiActivity.class.getName(), open.getComponent().getClassName());
        InviteShouyiActivity earnings = start(InviteShouyiActivity.class, open);
        ViewPager earningTabs = earnings.findViewById(R.id.vp_invite_shouyi);
        View total = row(tabPage(earningTabs, 0).getView().findViewById(R.id.recyc_list_invite), 0);
        assertEquals("P1(10%)", text(total, R.id.text_level1));
        // 3 matches the 1 + 2 invitees listed in the two tabs.
        assertEquals("3", text(total, R.id.text_nums1));
        assertEquals("5.00000", text(total, R.id.text_rewards));
        View today = row(tabPage(earningTabs, 1).getView().findViewById(R.id.recyc_list_invite), 0);
        assertEquals("1", text(today, R.id.text_nums1));
        assertEquals("0.00000", text(today, R.id.text_rewards));
    }

    @Test
    public void withNobodyInvitedTheEarningsListIsHidden() throws Exception {
        login(AGUS, PASSWORD);
        InviteShouyiActivity earnings = start(InviteShouyiActivity.class);
        ViewPager tabs = earnings.findViewById(R.id.vp_invite_shouyi);
        View list = tabPage(tabs, 0).getView().findViewById(R.id.recyc_list_invite);
        // With no invitees the list is hidden but the tab strip stays visible.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertTrue(earnings.findViewById(R.id.tab_invite_shouyi).isShown());
    }

    @Test
    public void aPaidInviteesAvatarIsLoadedFromItsFaceUrl() throws Exception {
        loginDefault();
        PersonalHuoyueNumActivity screen = start(PersonalHuoyueNumActivity.class);
        // Builds the adapter directly with one bean whose face URL has no scheme.
        CetifactionBean.DataBean.RealName1UserBean user = new CetifactionBean.DataBean.RealName1UserBean();
        user.setUsername("dewi.l");
        user.setFaceUrl("api.example/enough-api/media/face_dewi.jpg");
        RecyclerView.Adapter adapter = new CetifactionAdapter(Collections.singletonList(user), screen);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        ImageView head = holder.itemView.findViewById(R.id.img_head_renzheng);
        // The object under Glide's view-target tag holds the load in a private model field, read
        // here by reflection.
        Object request = head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://api.example/enough-api/media/face_dewi.jpg", model.get(request));
    }

    @Test
    public void aTabsLoadingDialogShowsAgainAndAStopAfterItsViewIsGoneIsQuiet() throws Exception {
        loginDefault();
        ActivityController<PersonalHuoyueNumActivity> controller =
                Robolectric.buildActivity(PersonalHuoyueNumActivity.class).setup();
        ViewPager tabs = controller.get().findViewById(R.id.renzheng_viewpager);
        BaseFragment tab = (BaseFragment) tabPage(tabs, 0);
        tab.showDialog();
        tab.hideDialog();
        tab.showDialog(); // a second request
        // The latest dialog must be showing again, not left hidden by the first hide.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tab.hideDialog();

        tab.startProgressDialog("请稍后...");
        // The activity is destroyed while the progress dialog is up.
        controller.pause().stop().destroy();
        // The test passes as long as stopping the dialog afterwards does not throw.
        tab.stopProgressDialog(); // a callback that comes after the view is gone
    }
}
