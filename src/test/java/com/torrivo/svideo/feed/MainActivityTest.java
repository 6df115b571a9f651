/*
 * Checks MainActivity right after login: it stores the version and invite code, shows the
 * up-to-date toast, and its three radio buttons swap which top-level fragment is visible. The
 * second test shows that tapping Home while Home is already selected reloads the Recommend feed,
 * whereas returning to Home from another tab keeps the old data.
 */
package com.torrivo.svideo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.fragment.CenterFragment;
import com.torrivo.svideo.ui.fragment.MyFragment;
import com.torrivo.svideo.ui.fragment.ShouyeFragment;
import com.torrivo.svideo.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;

public class MainActivityTest extends FeedTestBase {

    /**
     * Fails if more than one top-level fragment is visible at once; returns null if none is.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void theMainScreenChecksTheUserAndVersionThenSwitchesTabs() throws Exception {
        loginDefault();
        MainActivity main = openMain();
        // requestV becomes the server's 1.2.0 once the version check has completed, so waiting on
        // it guarantees the toast below has been shown.
        waitFor(() -> "1.2.0".equals(PreferenceUtil.getStringValue(main, "requestV")));
        assertEquals("BUDI01", PreferenceUtil.getStringValue(main, "inviteCodes"));
        assertEquals("当前已是最新版本", toast());
        assertEquals(3, ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildCount());
        assertTrue(shown(main) instanceof ShouyeFragment);

        main.findViewById(R.id.bt_my).performClick();
        settle();
        assertTrue(shown(main) instanceof MyFragment);
        main.findViewById(R.id.bt_center).performClick();
        settle();
        assertTrue(shown(main) instanceof CenterFragment);
        main.findViewById(R.id.bt_shouye).performClick();
        settle();
        assertTrue(shown(main) instanceof ShouyeFragment);
    }

    @Test
    public void aSecondTapOnHomeReloadsTheRecommendFeed() throws Exception {
        loginDefault();
        MainActivity main = openMain();
        View feed = homeTab(main, 1).getView();
        assertEquals("2", text(page(feed, 0), R.id.zan_count));
        // SARI likes video 7 directly on the server, so the count on screen can only change if the
        // feed reloads.
        post("api/video/videozan", new JSONObject().put("videoId", 7).put("userId", "1").toString(), tokenOf(SARI));

        main.findViewById(R.id.bt_center).performClick();
        main.findViewById(R.id.bt_shouye).performClick();
        settle();
        // Coming back from another tab neither shows dy_refresh nor reloads, so the stale count 2
        // remains.
        assertFalse(feed.findViewById(R.id.dy_refresh).getVisibility() == View.VISIBLE);
        assertEquals("2", text(page(feed, 0), R.id.zan_count));

        main.findViewById(R.id.bt_shouye).performClick();
        // A second tap on the selected Home tab reloads the feed: the count moves from 2 to 3, and
        // dy_refresh is hidden again afterwards.
        waitFor(() -> "3".equals(text(page(feed, 0), R.id.zan_count)));
        assertEquals(View.GONE, feed.findViewById(R.id.dy_refresh).getVisibility());
    }
}
