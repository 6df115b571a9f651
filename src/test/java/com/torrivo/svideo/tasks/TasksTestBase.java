/*
 * Gives the task tests direct API access alongside the UI. They can read a user's task list, buy a
 * task pack without going through the screens, and check which drawable an ImageView shows.
 */
package com.torrivo.svideo.tasks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torrivo.svideo.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the task, invitation and ranking tests. */
public abstract class TasksTestBase extends AppTestBase {

    /** The user's tasks, as the stand-in lists them. */
    static JSONArray tasks(String token) throws Exception {
        // The task records sit under the reply's data key, which is cast straight to an array.
        return (JSONArray) new JSONObject(get("api/user/usertask/page", token)).get("data");
    }

    /** Buys a task pack as another client would, so that the user has an unfinished task. */
    static void buyTask(String token, String vipId) throws Exception {
        // jewel is sent as 0 and vipId as a string, the same shape the VIP centre's confirm sends.
        post("api/order/exchangeinfo", new JSONObject().put("jewel", 0).put("vipId", vipId).toString(), token);
    }

    /**
     * Compares ConstantState objects because each getDrawable call builds a new Drawable; a view
     * with no image answers false instead of throwing.
     */
    static boolean shows(ImageView view, int resId) {
        Drawable expected = RuntimeEnvironment.getApplication().getDrawable(resId);
        return view.getDrawable() != null
                && view.getDrawable().getConstantState().equals(expected.getConstantState());
    }
}
