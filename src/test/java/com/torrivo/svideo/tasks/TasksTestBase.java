package com.torrivo.svideo.tasks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.kevin.wraprecyclerview.WrapRecyclerView;
import com.torrivo.svideo.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers shared by the task, invitation and ranking tests. */
public abstract class TasksTestBase extends AppTestBase {

    /** A direct GET to the stand-in with the user's token; answers the reply's "data". */
    static Object data(String path, String token) throws Exception {
        Request r = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/enough-api/" + path)
                .header("token", token).build();
        try (okhttp3.Response reply = new OkHttpClient().newCall(r).execute()) {
            return new JSONObject(reply.body().string()).get("data");
        }
    }

    static JSONArray tasks(String token) throws Exception {
        return (JSONArray) data("api/user/usertask/page", token);
    }

    /** Buys a task pack as another client would, so that the user has an unfinished task. */
    static void buyTask(String token, String vipId) throws Exception {
        post("api/order/exchangeinfo", new JSONObject().put("jewel", 0).put("vipId", vipId).toString(), token);
    }

    /** The laid-out row at position, once the list has it (a WrapRecyclerView counts its footer). */
    static View row(RecyclerView list, int position) {
        int footers = list instanceof WrapRecyclerView ? 1 : 0;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position + footers);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a view bound by Butter Knife. Its click debounce flag is static and is set again only
     * by a main-looper post, which the end of an earlier test may have dropped.
     */
    static void clickBound(View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        settle();
    }

    /** The text of the latest toast, also of the app's own toast view. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() == null ? latestToast() : text(t.getView(), com.torrivo.svideo.R.id.text_message);
    }

    static boolean shows(ImageView view, int resId) {
        Drawable expected = RuntimeEnvironment.getApplication().getDrawable(resId);
        return view.getDrawable() != null
                && view.getDrawable().getConstantState().equals(expected.getConstantState());
    }
}
