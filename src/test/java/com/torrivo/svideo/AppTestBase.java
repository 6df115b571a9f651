/*
 * Gives every screen test a BackendServer on a free loopback port, started once per test class and
 * named to the app through the api.host system property. It also holds helpers that drive
 * activities and views and step the main looper. Tests log in or register with direct OkHttp
 * calls, which also write the session preferences the app reads. They then start an activity, type
 * and click, and wait with waitFor or settle while background requests finish and their answers
 * are posted to the main looper. The static server is shared by all tests of a class, so its users
 * and state carry from one test to the next.
 */
package com.torrivo.svideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.kevin.wraprecyclerview.WrapRecyclerView;
import com.lmx.library.media.VideoPlayRecyclerView;
import com.torrivo.svideo.ui.SplashActivity;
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

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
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
    /** Budi, the seed user the tests log in as by default. */
    public static final String MOBILE = "081234567890";
    /**
     * tokenOf uses this password for any mobile, so every seed user is expected to share it.
     */
    public static final String PASSWORD = "123456";
    /**
     * The other seed users' mobiles (seed.json), named by their nick names; user 4, whose nick name
     * is its mobile, by its invite code NEWU04.
     */
    public static final String SARI = "081298765432";
    public static final String DEWI = "081311112222";
    public static final String NEW_USER = "081322223333";
    public static final String AGUS = "081555556666";
    /**
     * Set in startServer and read by every request helper; it is null until class setup has run.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port, which is read back through port().
        server = BackendServer.start(0);
        // Set before any test starts an activity, so the app's first request already goes to this
        // server; withServerUnreachable swaps it only for a while.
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
        // Eight seconds of wall-clock time, not looper time: the requests run on real threads, so
        // only real waiting lets them finish.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // Idled before each check, so answers posted by finished requests are delivered before
            // the condition is read; a condition that already holds returns after one idle, with
            // no sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // Sleeping gives the request threads time; an interruption fails the test instead
                // of being swallowed.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish and their answers reach the main thread. */
    public static void settle() {
        // Unlike waitFor this has no condition: it always spends about 600 ms of wall time, idling
        // every 20 ms, then idles once more so that anything posted during the last sleep runs.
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

    /** The stand-in's reply to a login with that mobile and password (or SMS code), as another client's. */
    public static JSONObject loginReply(String mobile, String password) throws Exception {
        // The code goes in the password field too, which is how one helper covers both password
        // and SMS-code logins.
        JSONObject body = new JSONObject().put("equNum", "test").put("mobile", mobile).put("password", password);
        // No token is sent, since this is the login itself; a reply that is not JSON makes the
        // constructor throw.
        return new JSONObject(post("api/login", body.toString(), null));
    }

    /** Another client's token for the user. */
    public static String tokenOf(String mobile) throws Exception {
        // getJSONObject throws when the reply has no data object, so a rejected login fails the
        // test here.
        return loginReply(mobile, PASSWORD).getJSONObject("data").getString("token");
    }

    /** Logs in through the stand-in's login route and stores the session as LoginActivity does. */
    public static String login(String mobile, String password) throws Exception {
        JSONObject data = loginReply(mobile, password).getJSONObject("data");
        JSONObject user = data.getJSONObject("user");
        android.content.Context c = RuntimeEnvironment.getApplication();
        // Writes the same preference keys the app reads for its session; faceUrl uses optString,
        // so a user without one does not make this throw.
        PreferenceUtil.setStringValue(c, "tokenLogin", data.getString("token"));
        PreferenceUtil.setStringValue(c, "userId", user.getString("id"));
        PreferenceUtil.setStringValue(c, "userMobile", user.getString("mobile"));
        PreferenceUtil.setStringValue(c, "userNickName", user.getString("nickName"));
        PreferenceUtil.setStringValue(c, "faceUrl", user.optString("faceUrl"));
        PreferenceUtil.setBooleanValue(c, "isLogin", true);
        PreferenceUtil.setBooleanValue(c, "isAgreeXieyi", true);
        return data.getString("token");
    }

    /**
     * Logs in as the MOBILE seed user with PASSWORD and returns the token.
     */
    public static String loginDefault() throws Exception {
        return login(MOBILE, PASSWORD);
    }

    /** Registers a user through the stand-in's SMS code and register routes; inviteCode may be "". */
    public static String register(String mobile, String password, String inviteCode) throws Exception {
        // The SMS code must be requested first, because register sends the code the server
        // recorded for this mobile, read through lastSmsCode; the register reply is returned as
        // raw text.
        post("api/getSMSCode", new JSONObject().put("mobile", mobile).put("smsType", "1").toString(), null);
        return post("api/register", new JSONObject().put("mobile", mobile).put("password", password)
                .put("smsCode", server.lastSmsCode(mobile)).put("inviteCode", inviteCode).toString(), null);
    }

    /** Something to run while the app is pointed elsewhere. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs the steps with the app's requests going to a loopback port that nothing listens on, and
     * points it back at the stand-in afterwards, also when a step fails.
     */
    public static void withServerUnreachable(Steps steps) throws Exception {
        // The socket is bound only to learn a free port and is closed at the end of the try, so no
        // listener from this test remains on it.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("api.host", "127.0.0.1:" + closedPort);
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing step cannot leave later tests pointed at the
            // closed port.
            System.setProperty("api.host", "127.0.0.1:" + server.port());
        }
    }

    /** A direct call to the stand-in, as another client would make it. */
    public static String post(String path, String json, String token) throws Exception {
        // Every route lives under /enough-api/ on the server's port, and the body is always sent
        // as application/json.
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/enough-api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // A null token sends no header at all, for routes used before login.
        if (token != null) {
            b.header("token", token);
        }
        // try-with-resources closes the response; the body is returned as text whatever the HTTP
        // status, so error replies reach the caller too.
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity from onCreate through onResume and makes it visible, so the
        // returned screen has its views in place.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    public static Intent nextStarted(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call returns the one after it,
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen the activity asked for last, checked to be of that class. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = nextStarted(from);
        // Compares full class names; a null intent, meaning nothing was started, fails the same
        // way as a wrong screen.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Waits until the activity asks for a screen, which must be of that class, and returns its intent. */
    public static Intent awaitStarted(Activity from, Class<?> type) {
        // peekNextStartedActivity does not consume the intent, so started can still take it
        // afterwards.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, type);
    }

    /** Starts the screen the activity asked for last, checking its class. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Reuses the very intent the activity built, so its extras reach the new screen.
        return start(type, started(from, type));
    }

    /** SplashActivity as the launcher starts it. */
    public static SplashActivity launchSplash() {
        // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit class, so the splash receives what a
        // home-screen launch gives it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.torrivo.svideo", SplashActivity.class.getName());
        return start(SplashActivity.class, intent);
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
        // A toast with no view of its own is a plain text toast, whose text the shadow records
        // directly.
        View view = toast.getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // Tried in order; the first id found in the toast's view supplies the text.
        for (int id : new int[] {R.id.text_message, R.id.text_toast, R.id.toast_text}) {
            TextView text = view.findViewById(id);
            if (text != null) {
                return text.getText().toString();
            }
        }
        // Fails instead of returning null, which would read as no toast at all.
        throw new AssertionError("a toast view without a known text view");
    }

    /**
     * Clicks the view, which must take the click, and runs the main looper before and after, as the
     * frames around a user's tap would; ButterKnife takes a click only after its last one's post ran.
     */
    public static void click(View view) {
        // Idling first runs any pending re-enable post from an earlier click, so this click is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.performClick()) {
            throw new AssertionError("the view took no click");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A missing id gives click a null view, and performClick then throws a NullPointerException.
     */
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
        // The footer counts in a WrapRecyclerView's adapter, so position p exists only once the
        // count exceeds p + 1; row 0, for example, needs a count of 2.
        int footers = list instanceof WrapRecyclerView ? 1 : 0;
        // Waits only when the row is not there yet, so a list that is already filled skips the
        // idle-and-sleep loop.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position + footers) {
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position + footers);
        }
        // An exact 1080 by 4000 layout gives the list room to bind its first rows; a row beyond
        // that height has no view holder, and this throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass; an id not found throws
        // a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the view with that id in the dialog's window. */
    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Sets the text of the activity's EditText with that id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The popup window shown last, or null. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Shows the pager's page at index, lets it load, and returns its fragment. */
    public static Fragment tabPage(ViewPager pager, int index) {
        // setCurrentItem brings up the page's fragment, and settle gives its requests time to
        // answer.
        pager.setCurrentItem(index);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The paging list of the video feed (VideoPlayRecyclerView recyc_video) under root. */
    public static RecyclerView pages(View root) {
        // Returns the inner RecyclerView, so callers can use row() and view-holder lookups on it.
        return ((VideoPlayRecyclerView) root.findViewById(R.id.recyc_video)).getRecyclerView();
    }

    /** Shows the page at position of the video feed under root and returns its item view. */
    public static View page(View root, int position) {
        VideoPlayRecyclerView list = root.findViewById(R.id.recyc_video);
        // After scrolling, settle lets loads answer and advance moves the looper clock 10 ms, so
        // tasks posted with a short delay run before the holder is looked up.
        list.scrollToPosition(position);
        settle();
        advance(10);
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pulls the list down by touch. The spinner then runs a view animation, which ends in a drawn
     * frame; Robolectric draws none, so its end is delivered as the frame would deliver it.
     */
    public static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // Measured and laid out at 1080 by 1800 first, so the drag lands inside a view that has a
        // size.
        swipe.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 1080, 1800);
        // A 1150 px downward drag, from y 50 to 1200.
        drag(swipe, 50, 1200);
        // onAnimationEnd is not public on View, so it is reached by reflection; only children that
        // still hold an animation get the call.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }

    /** A finger's drag over the view from fromY to toY, in ten moves 10 ms apart. */
    public static void drag(View view, int fromY, int toY) {
        // All events share the down time t; each move comes 10 ms after the last, and the up comes
        // at t + 110, after the tenth move at t + 100.
        long t = SystemClock.uptimeMillis();
        // x stays at 500 throughout, so the drag is purely vertical.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Integer tenths of the way: from 50 to 1200 the first move lands at 165 and the tenth
            // lands exactly on 1200.
            int y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    public static void advance(long millis) {
        // Moves the looper's clock forward by millis and runs the tasks that fall due, which
        // idle() alone would leave waiting.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
