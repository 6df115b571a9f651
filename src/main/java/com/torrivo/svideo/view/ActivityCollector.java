/*
 * Keeps a static list of activities added through addActivity and dropped through removeActivity;
 * finishAll finishes every listed activity that is not already finishing and then empties the
 * list.
 */
package com.torrivo.svideo.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open BaseActivity so that all of them can be closed at once, for example when the
 * login has expired.
 */
public class ActivityCollector {

    /**
     * Static, so it lives as long as the process, and an activity that is never removed stays
     * referenced here.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are skipped, so adding the same activity twice leaves one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Works on a copy, because a finishing activity removes itself from the list in onDestroy.
     * The caller may still use its own (now finishing) activity to start the next screen.
     */
    public static void finishAll() {
        List<Activity> copy = new ArrayList<>(activities);
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
