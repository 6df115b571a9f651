/*
 * Covers PersonalInfoActivity, the profile screen of any user chosen by the userToUserId extra,
 * with the default user logged in unless a test logs in as another. openProfile starts the screen
 * and waits for the expected nickname as the sign that the profile reply arrived. Tests check the
 * header, counters and grids, and the follow button's labels as it cycles between states. They
 * also check how one follow change reaches other open profiles, the expired-login path back to the
 * login screen, and that the counter rows do nothing before a profile loads.
 */
package com.torrivo.svideo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.EdittextPersonalInfoActivity;
import com.torrivo.svideo.ui.FocusFansActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.PersonalInfoActivity;
import com.torrivo.svideo.ui.VideoPlayActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Another user's profile, their grids, follow and unfollow. */
public class ProfileTest extends AppTestBase {

    /**
     * Waits for the nickname rather than returning at once, since the profile arrives from the
     * server after the screen starts.
     */
    private static PersonalInfoActivity openProfile(String userId, String nickName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                .putExtra("userToUserId", userId);
        PersonalInfoActivity profile = start(PersonalInfoActivity.class, intent);
        waitFor(() -> nickName.equals(text(profile, R.id.text_nick_name)));
        return profile;
    }

    @Test
    public void anotherUsersProfileShowsThemAndFollowsAndUnfollows() throws Exception {
        loginDefault();
        PersonalInfoActivity profile = openProfile("2", "Sari");
        assertEquals("Dancer", text(profile, R.id.text_sign_name));
        assertEquals("SARI02", text(profile, R.id.text_number));
        // Counters for user 2: no likes, one followed, one fan.
        assertEquals("0", text(profile, R.id.text_like_nums));
        assertEquals("1", text(profile, R.id.text_focus_nums));
        assertEquals("1", text(profile, R.id.fans_number));
        assertEquals("https://api.example/enough-api/media/face_sari.jpg", Screens.imageUrl(profile.findViewById(R.id.img_user_circle_head)));

        SlidingTabLayout titles = profile.findViewById(R.id.tab_works_like);
        waitFor(() -> "作品 1".equals(titles.getTitleView(0).getText().toString())
                && "喜欢 1".equals(titles.getTitleView(1).getText().toString()));
        // Tapping the first works item opens the player, as on the Me tab.
        row(Screens.grid(profile.getSupportFragmentManager(), 1).findViewById(R.id.recyc_works), 0).performClick();
        assertEquals(VideoPlayActivity.class.getName(), nextStarted(profile).getComponent().getClassName());

        // The default user already follows user 2, so the button offers to unfollow; each click
        // flips both the label and the server's follow record.
        assertEquals("取消关注", text(profile, R.id.focus_state));
        click(profile.findViewById(R.id.lin_focus_or_not));
        waitFor(() -> "关注".equals(text(profile, R.id.focus_state)));
        assertFalse(server.isFollowing("1", "2"));
        click(profile.findViewById(R.id.lin_focus_or_not));
        waitFor(() -> "取消关注".equals(text(profile, R.id.focus_state)));
        assertTrue(server.isFollowing("1", "2"));

        click(profile.findViewById(R.id.lin_get_fans));
        Intent fans = nextStarted(profile);
        assertEquals(FocusFansActivity.class.getName(), fans.getComponent().getClassName());
        // The fans row opens the fans list (focusvalue 1) of user 2, not of the logged-in user.
        assertEquals(1, fans.getIntExtra("focusvalue", -1));
        assertEquals("2", fans.getStringExtra("userId"));
        FocusFansActivity list = start(FocusFansActivity.class, fans);
        RecyclerView rows = list.findViewById(R.id.recyc_focus_fans);
        waitFor(() -> rows.getAdapter().getItemCount() > 1 && "Budi".equals(text(row(rows, 0), R.id.user_name)));
        // Row 0 is the logged-in user, and that row has no follow button.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.bt_focus).getVisibility());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLoginScreen() throws Exception {
        loginDefault();
        // A token the server rejects makes the profile request fail as an expired login.
        PreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), "tokenLogin", "expired");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                .putExtra("userToUserId", "2");
        PersonalInfoActivity profile = start(PersonalInfoActivity.class, intent);
        // The screen clears isLogin, shows the expiry toast, finishes and starts LoginActivity.
        waitFor(() -> !PreferenceUtil.getBooleanValue(profile, "isLogin"));
        assertEquals("登录信息已过期，请重新登录", toast());
        assertTrue(profile.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    }

    @Test
    public void aFanIsFollowedBackAndOnesOwnProfileOpensTheEditor() throws Exception {
        loginDefault();
        // User 4's nickname is its mobile number, so that is the name waited for.
        PersonalInfoActivity fan = openProfile("4", "081322223333");
        // User 4 follows the default user but is not followed back, so the button offers
        // follow-back; clicking it makes the pair mutual.
        assertEquals("回关", text(fan, R.id.focus_state));
        View liked = Screens.grid(fan.getSupportFragmentManager(), 2);
        // User 4 has liked nothing, so the liked grid shows its empty text.
        waitFor(() -> liked.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("暂无喜欢的视频", text(liked, R.id.empty_text));
        click(fan.findViewById(R.id.lin_focus_or_not));
        waitFor(() -> "互相关注".equals(text(fan, R.id.focus_state)));
        assertTrue(server.isFollowing("1", "4"));

        PersonalInfoActivity own = openProfile("1", "Budi");
        // On one's own profile the button becomes the edit-profile entry and opens
        // EdittextPersonalInfoActivity.
        assertEquals("编辑资料", text(own, R.id.focus_state));
        click(own.findViewById(R.id.lin_focus_or_not));
        assertEquals(EdittextPersonalInfoActivity.class.getName(), nextStarted(own).getComponent().getClassName());
    }

    @Test
    public void aFollowChangeOnAnotherProfileReachesOnlyThatUsersOpenProfile() throws Exception {
        loginDefault();
        PersonalInfoActivity mutual = openProfile("5", "Agus");
        assertEquals("互相关注", text(mutual, R.id.focus_state));
        // Opens a second screen for the same user 5; an unfollow in it must also relabel the first
        // screen.
        PersonalInfoActivity again = openProfile("5", "Agus");
        click(again.findViewById(R.id.lin_focus_or_not));
        waitFor(() -> "回关".equals(text(again, R.id.focus_state)));
        assertEquals("回关", text(mutual, R.id.focus_state));
        click(mutual.findViewById(R.id.lin_focus_or_not));
        // Following again from the first screen restores the seeded follow.
        waitFor(() -> server.isFollowing("1", "5"));


        // As another seeded user, following user 5 must leave the open profile of user 2 with its
        // own plain follow label.
        login(DEWI, PASSWORD);
        PersonalInfoActivity sari = openProfile("2", "Sari");
        PersonalInfoActivity agus = openProfile("5", "Agus");
        click(agus.findViewById(R.id.lin_focus_or_not));
        waitFor(() -> "取消关注".equals(text(agus, R.id.focus_state)));
        assertEquals("关注", text(sari, R.id.focus_state));
    }

    @Test
    public void theCountRowsWaitForTheProfile() throws Exception {
        loginDefault();
        // With the server unreachable the profile never loads, so none of the three counter rows
        // may start a screen.
        withServerUnreachable(() -> {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                    .putExtra("userToUserId", "2");
            PersonalInfoActivity profile = start(PersonalInfoActivity.class, intent);
            settle();
            for (int id : new int[] {R.id.lin_get_focus, R.id.lin_get_fans, R.id.lin_getLikes}) {
                click(profile.findViewById(id));
            }
            assertEquals(null, nextStarted(profile));
        });
    }
}
