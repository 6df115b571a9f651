/*
 * Drives the task list from both ends. The home page's my-task entry opens it, and the go button
 * on an unfinished task sends an intent back to the main activity. That activity must then show
 * its first fragment with the video pager on page 0. Two more tests cover a failed list request,
 * where the loading dialog must close and the empty text replace the list, and a user with no
 * tasks, who also gets no go button.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.MyTaskActivity;
import com.torrivo.svideo.ui.fragment.ShouyeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MyTaskActivityTest extends TasksTestBase {

    @Test
    public void goOpensTheStudyTabOfTheHomePage() throws Exception {
        String token = login(AGUS, PASSWORD);
        // Buying the VIP2 pack through the API gives the user one unfinished task before any
        // screen loads.
        buyTask(token, "2");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        ((RadioButton) home.findViewById(R.id.bt_center)).setChecked(true);
        settle();
        click(home.findViewById(R.id.lin_mytask));
        Intent open = nextStarted(home);
        assertEquals(MyTaskActivity.class.getName(), open.getComponent().getClassName());

        MyTaskActivity tasks = start(MyTaskActivity.class, open);
        View row = row(tasks.findViewById(R.id.recyc_tasklist), 0);
        // The title shows the pack name and its progress, with none of the pack's two answers
        // given yet.
        assertEquals("VIP2(0/2)", text(row, R.id.task_title));
        assertEquals(View.GONE, row.findViewById(R.id.img_finish).getVisibility());
        View go = tasks.findViewById(R.id.bt_tofinish);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();

        Intent back = nextStarted(tasks);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Delivering the intent through newIntent to the MainActivity that is already running
        // tests its onNewIntent path rather than a fresh launch.
        main.newIntent(back);
        settle();
        Fragment shouye = home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shouye instanceof ShouyeFragment);
        assertTrue(shouye.isVisible());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewp_main_video)).getCurrentItem());
    }

    @Test
    public void aListThatFailsToLoadClosesTheLoaderAndShowsTheEmptyText() throws Exception {
        login(AGUS, PASSWORD);
        withServerUnreachable(() -> {
            MyTaskActivity tasks = start(MyTaskActivity.class);
            // The loading dialog is captured at once, before the failed reply can close it.
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> tasks.findViewById(R.id.text_empty).getVisibility() == View.VISIBLE);
            assertFalse(loading.isShowing());
            assertEquals(View.GONE, tasks.findViewById(R.id.recyc_tasklist).getVisibility());
        });
    }

    @Test
    public void withNoTasksTheListIsEmptyAndThereIsNothingToGoTo() throws Exception {
        login(SARI, PASSWORD);
        MyTaskActivity tasks = start(MyTaskActivity.class);
        waitFor(() -> tasks.findViewById(R.id.text_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tasks.findViewById(R.id.recyc_tasklist).getVisibility());
        // With nothing to finish, the go button stays hidden as well as the list.
        assertEquals(View.GONE, tasks.findViewById(R.id.bt_tofinish).getVisibility());
    }
}
