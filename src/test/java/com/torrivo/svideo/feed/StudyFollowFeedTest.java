package com.torrivo.svideo.feed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;

import org.junit.Test;

public class StudyFollowFeedTest extends FeedTestBase {

    @Test
    public void theStudyTabShowsTheStudyChannel() throws Exception {
        loginDefault();
        View study = homeTab(openMain(), 0).getView();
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
            assertEquals(name, true, name.equals("@agus.p") || name.equals("@sari.w"));
        }
    }

    @Test
    public void withNobodyFollowedTheFollowTabIsEmptyUntilAFollowAndAPull() throws Exception {
        String token = login(DEWI, PASSWORD);
        get("api/user/userfollowfans/sremFollowUser?followUserId=1", token);
        MainActivity main = openMain();
        View follow = homeTab(main, 2).getView();
        waitFor(() -> follow.findViewById(R.id.text_emptys).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.findViewById(R.id.recyc_video).getVisibility());
        assertEquals(0, pages(follow).getAdapter().getItemCount());

        get("api/user/userfollowfans/followUser?followUserId=2", token);
        pullDown(follow.findViewById(R.id.swipe_refresh));
        waitFor(() -> pages(follow).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, follow.findViewById(R.id.text_emptys).getVisibility());
        assertEquals("New dance routine", text(page(follow, 0), R.id.tvContent));
    }
}
