/*
 * Gives feed tests a fresh server, a scripted media player and tracked screens.
 * freshServerAndMedia restarts the server and installs a media-info provider that records every
 * source in played; open builds each activity, remembers its controller and lets it settle;
 * closeScreens then tears the screens down newest first after each test. homeTab, scrollToEnd and
 * the lookup helpers drive MainActivity's Home pager and read results back from views and from
 * played.
 */
package com.torrivo.svideo.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the Home feed tests. Each test gets a fresh backend stand-in (the seed state), videos
 * "play" on Robolectric's MediaPlayer shadow (10 s long, first frame after 1 ms), and the screens it
 * opens are destroyed afterwards so their EventBus subscriptions end.
 */
public abstract class FeedTestBase extends AppTestBase {
    /**
     * Controllers from open, in opening order, so closeScreens can destroy them newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** The sources given to the players, in order. */
    final List<DataSource> played = new ArrayList<>();

    @Before
    public void freshServerAndMedia() {
        // Stopping before starting makes each test begin from the server's seed state even if the
        // previous test changed it.
        stopServer();
        startServer();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(10000, 0);
            // One-element array so the lambda below can change the flag; it is created inside the
            // provider call, so each source gets its own.
            boolean[] shown = {false};
            // the shadow can run an event twice; a first frame is shown once per source
            info.scheduleEventAtOffset(1, (player, shadow) -> {
                if (!shown[0]) {
                    shown[0] = true;
                    shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
            return info;
        });
    }

    @After
    public void closeScreens() {
        // Reverse order tears down screens opened later, such as a search screen opened over
        // MainActivity, before the ones beneath them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // settle after setup lets the screen's first requests and layout finish before the test
        // reads its views.
        settle();
        return controller.get();
    }

    /** MainActivity as login opens it. */
    MainActivity openMain() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Selects the Home sub-tab at index (0 Study, 1 Recommend, 2 Follow) and returns its fragment. */
    static Fragment homeTab(MainActivity main, int index) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        ViewPager pager = home.getView().findViewById(R.id.viewp_main_video);
        // false switches the page without a smooth-scroll animation.
        pager.setCurrentItem(index, false);
        settle();
        // Sub-tabs are found by simple class name: an index outside 0..2 throws
        // ArrayIndexOutOfBoundsException here, while a missing fragment ends in the AssertionError
        // below.
        String[] names = {"StudyFragment", "RecommandFragment", "FocusFragment"};
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(names[index])) {
                return f;
            }
        }
        throw new AssertionError("no Home sub-tab " + index);
    }

    /** Flings the feed to its last page and lets the scroll come to rest. */
    static void scrollToEnd(View root) {
        RecyclerView pages = pages(root);
        pages.smoothScrollToPosition(pages.getAdapter().getItemCount() - 1);
        // Thirty steps of 100 ms move the clock 3 s forward, giving the smooth scroll time to
        // finish before settle.
        for (int i = 0; i < 30; i++) {
            advance(100);
        }
        settle();
    }

    /** The source of the video with that id, as the stand-in serves it. */
    static DataSource videoSource(long id) {
        // Must equal the URL the server serves for that video, because tests compare it with
        // entries of played; id 6 gives the path ending video6.mp4.
        return DataSource.toDataSource("http://api.example/enough-api/media/video" + id + ".mp4");
    }

    /** The source given to a player last. */
    DataSource lastPlayed() {
        // Throws if no player has been given a source yet.
        return played.get(played.size() - 1);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so tests can compare it
     * with R.mipmap ids.
     */
    static int imageRes(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
