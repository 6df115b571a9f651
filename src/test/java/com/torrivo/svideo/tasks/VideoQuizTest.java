/*
 * Tests the quiz under each study video. quizVideo opens the study tab with every clip reported as
 * 3000 ms long, and answer opens the quiz dialog, optionally picks an option and confirms. A right
 * answer while a task is unfinished pays the reward into hearts and marks the task done.
 * Confirming with no choice keeps the dialog and shows a toast, a wrong answer shows the
 * wrong-answer dialog, and a right answer without a task pays nothing.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.fragment.StudyFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class VideoQuizTest extends TasksTestBase {

    /**
     * Opens the Study tab and shows its second video (video 4, quiz 102, answer 3), a 3000 ms clip of
     * which page() has played the first 10 ms.
     */
    private static View quizVideo(MainActivity home) {
        // MediaInfo takes the duration and then the preparation delay, so every clip prepares at
        // once and lasts 3000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Fragment study = tabPage(home.findViewById(R.id.viewp_main_video), 0);
        assertTrue(study instanceof StudyFragment);
        RecyclerView list = pages(study.getView());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return page(study.getView(), 1);
    }

    private static Dialog answer(View video, int option) {
        video.findViewById(R.id.dati).performClick();
        Dialog quiz = ShadowDialog.getLatestDialog();
        assertEquals("What makes the sky look blue?", text(quiz, R.id.text_timu_title));
        // option counts from 1 and 0 means confirming with nothing chosen, so option 3 taps row 2.
        if (option > 0) {
            RecyclerView options = quiz.findViewById(R.id.recyc_timu);
            row(options, option - 1).performClick();
        }
        quiz.findViewById(R.id.bt_sure_dati).performClick();
        return quiz;
    }

    @Test
    public void aRightAnswerWithAnUnfinishedTaskEarnsTheReward() throws Exception {
        String token = login(AGUS, PASSWORD);
        buyTask(token, "1");
        MainActivity home = start(MainActivity.class);
        View video = quizVideo(home);
        assertEquals(View.VISIBLE, video.findViewById(R.id.lin_datis).getVisibility());
        // The answer button stays disabled until the clip has played out.
        assertFalse(video.findViewById(R.id.dati).isEnabled());
        // page() has already played 10 ms, so advancing 2990 ms brings the clip to its 3000 ms
        // end.
        advance(3000 - 10);
        assertTrue(video.findViewById(R.id.dati).isEnabled());

        Dialog quiz = answer(video, 3);
        waitFor(() -> !quiz.isShowing());
        Dialog right = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得", text(right, R.id.text_gongxi));
        assertEquals("120.00", text(right, R.id.text_rewards));
        // 820 is the heart balance after the VIP1 pack bought above plus the 120.00 reward.
        assertEquals(820, server.userByMobile(AGUS).getHearts(), 0.001);
        JSONObject task = tasks(token).getJSONObject(0);
        assertEquals(1, task.getInt("finishAnswer"));
        // One answer given and state 1 mark the task finished.
        assertEquals(1, task.getInt("state"));
    }

    @Test
    public void noChoiceToastsAWrongChoiceShowsTheWrongDialogAndWithoutATaskARightOneEarnsNothing() throws Exception {
        login(SARI, PASSWORD);
        MainActivity home = start(MainActivity.class);
        View video = quizVideo(home);
        advance(3000 - 10);

        Dialog quiz = answer(video, 0);
        assertEquals("请选择一个选项", toast());
        assertTrue(quiz.isShowing());
        quiz.dismiss();

        quiz = answer(video, 1);
        assertFalse(quiz.isShowing());
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong.isShowing() && wrong.findViewById(R.id.img_close) != null);
        wrong.findViewById(R.id.img_close).performClick();

        quiz = answer(video, 3);
        assertFalse(quiz.isShowing());
        Dialog right = ShadowDialog.getLatestDialog();
        // Without a task, the right-answer dialog shows only its congratulation and hides the
        // reward amount.
        assertEquals(" 恭喜您\n回答正确", text(right, R.id.text_gongxi));
        assertEquals(View.GONE, right.findViewById(R.id.text_rewards).getVisibility());
        settle();
        // The settle lets any reward request finish before hearts are read, so the unchanged 5
        // proves nothing was paid.
        assertEquals(5, server.userByMobile(SARI).getHearts(), 0.001);
    }
}
