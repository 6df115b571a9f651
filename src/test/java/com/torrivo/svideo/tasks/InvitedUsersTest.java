package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.InviteShouyiActivity;
import com.torrivo.svideo.ui.PersonalHuoyueNumActivity;

import org.json.JSONObject;
import org.junit.Test;

public class InvitedUsersTest extends TasksTestBase {

    private static View page(FragmentActivity screen, int pager, int index) {
        ViewPager tabs = screen.findViewById(pager);
        tabs.setCurrentItem(index);
        settle();
        Fragment f = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(index);
        return f.getView();
    }

    @Test
    public void bothTabsListTheInvitedUsersAndTheRightTitleOpensTheEarnings() throws Exception {
        post("api/getSMSCode", new JSONObject().put("mobile", "081377778888").toString(), null);
        post("api/register", new JSONObject().put("mobile", "081377778888").put("password", "654321")
                .put("inviteCode", "BUDI01").put("smsCode", server.lastSmsCode("081377778888")).toString(), null);
        loginDefault();
        PersonalHuoyueNumActivity screen = start(PersonalHuoyueNumActivity.class);
        View paid = row(page(screen, R.id.renzheng_viewpager, 0).findViewById(R.id.layout_cetifation), 0);
        assertEquals("dewi.l", text(paid, R.id.text_user_name));
        assertEquals("(50.00元)", text(paid, R.id.deposit_nums));
        waitFor(() -> "1".equals(text(screen, R.id.text_nums)));
        paid.findViewById(R.id.call_invite).performClick();
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081311112222", dial.getDataString());

        RecyclerView others = page(screen, R.id.renzheng_viewpager, 1).findViewById(R.id.layout_cetifation);
        assertEquals("2", text(screen, R.id.text_nums));
        assertEquals("user4", text(row(others, 0), R.id.text_user_name));
        row(others, 0).findViewById(R.id.call_invite).performClick();
        assertEquals("对方已设置隐私", toast());
        assertEquals(null, nextStarted(screen));
        row(others, 1).findViewById(R.id.call_invite).performClick();
        assertEquals("tel:081377778888", nextStarted(screen).getDataString());

        screen.findViewById(R.id.text_right_title).performClick();
        Intent open = nextStarted(screen);
        assertEquals(InviteShouyiActivity.class.getName(), open.getComponent().getClassName());
        InviteShouyiActivity earnings = start(InviteShouyiActivity.class, open);
        View total = row(page(earnings, R.id.vp_invite_shouyi, 0).findViewById(R.id.recyc_list_invite), 0);
        assertEquals("P1(10%)", text(total, R.id.text_level1));
        assertEquals("3", text(total, R.id.text_nums1));
        assertEquals("5.00000", text(total, R.id.text_rewards));
        View today = row(page(earnings, R.id.vp_invite_shouyi, 1).findViewById(R.id.recyc_list_invite), 0);
        assertEquals("1", text(today, R.id.text_nums1));
        assertEquals("0.00000", text(today, R.id.text_rewards));
    }

    @Test
    public void withNobodyInvitedTheEarningsListIsHidden() throws Exception {
        login("081555556666", PASSWORD);
        InviteShouyiActivity earnings = start(InviteShouyiActivity.class);
        View list = page(earnings, R.id.vp_invite_shouyi, 0).findViewById(R.id.recyc_list_invite);
        waitFor(() -> list.getVisibility() == View.GONE);
        assertTrue(earnings.findViewById(R.id.tab_invite_shouyi).isShown());
    }
}
