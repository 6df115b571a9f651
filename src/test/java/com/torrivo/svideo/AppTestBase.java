package com.torrivo.svideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.kevin.wraprecyclerview.WrapRecyclerView;
import com.torrivo.svideo.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs the app's screens under Robolectric against the backend stand-in, which each test class
 * starts on a free loopback port; the api.host setting points the app's HTTP stand-ins at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String MOBILE = "081234567890";
    public static final String PASSWORD = "123456";
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("api.host", "127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs what a test left queued on the main looper, among it ButterKnife's re-enabling of
     * clicks after a tap, whose flag is static and would otherwise swallow the next test's tap.
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, letting background requests finish. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish and their answers reach the main thread. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the stand-in's login route and stores the session as LoginActivity does. */
    public static String login(String mobile, String password) throws Exception {
        JSONObject body = new JSONObject().put("equNum", "test").put("mobile", mobile).put("password", password);
        String reply = post("api/login", body.toString(), null);
        JSONObject data = new JSONObject(reply).getJSONObject("data");
        JSONObject user = data.getJSONObject("user");
        android.content.Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setStringValue(c, "tokenLogin", data.getString("token"));
        PreferenceUtil.setStringValue(c, "userId", user.getString("id"));
        PreferenceUtil.setStringValue(c, "userMobile", user.getString("mobile"));
        PreferenceUtil.setStringValue(c, "userNickName", user.getString("nickName"));
        PreferenceUtil.setStringValue(c, "faceUrl", user.optString("faceUrl"));
        PreferenceUtil.setBooleanValue(c, "isLogin", true);
        PreferenceUtil.setBooleanValue(c, "isAgreeXieyi", true);
        return data.getString("token");
    }

    public static String loginDefault() throws Exception {
        return login(MOBILE, PASSWORD);
    }

    /** A direct call to the stand-in, as another client would make it. */
    public static String post(String path, String json, String token) throws Exception {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/enough-api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            b.header("token", token);
        }
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The text of the latest toast, or null: a plain toast's text, or for the app's own toast views
     * the text of text_message (showToast), text_toast (showPicToast) or toast_text (MiniEthActivity).
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        for (int id : new int[] {R.id.text_message, R.id.text_toast, R.id.toast_text}) {
            TextView text = view.findViewById(id);
            if (text != null) {
                return text.getText().toString();
            }
        }
        throw new AssertionError("a toast view without a known text view");
    }

    /**
     * Clicks the view, which must take the click, and runs the main looper before and after, as the
     * frames around a user's tap would; ButterKnife takes a click only after its last one's post ran.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.performClick()) {
            throw new AssertionError("the view took no click");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A direct GET to the stand-in, as another client would make it; token may be null. */
    public static String get(String pathAndQuery, String token) throws Exception {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/enough-api/" + pathAndQuery);
        if (token != null) {
            b.header("token", token);
        }
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * The row at position, once the adapter has it (a WrapRecyclerView counts its footer), after
     * laying the list out on an area tall enough for its rows.
     */
    public static View row(RecyclerView list, int position) {
        int footers = list instanceof WrapRecyclerView ? 1 : 0;
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position + footers) {
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position + footers);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
