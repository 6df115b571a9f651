/*
 * Opens the mall and the recorder from MainActivity's bottom bar, then checks the results through
 * Robolectric shadows and the test server. The mall test reads the WebView's loaded URLs and
 * headers and calls its WebViewClient directly with page and pay links. The publish test types a
 * title into the recorder's first child view and taps its second. It then confirms the new work in
 * the list, in the server's stored videos and through the works API.
 */
package com.torrivo.svideo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.MarketActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import backend.Video;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The mall, and recording and publishing, both reached from MainActivity's bottom bar. */
public class MainScreensTest extends AppTestBase {

    @Test
    public void theMallLoadsWithTheTokenAndHandlesThePaySchemes() throws Exception {
        String token = loginDefault();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.bt_market);
        MarketActivity mall = startNext(main, MarketActivity.class);
        WebView web = mall.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        // The mall page is loaded with the login token appended as a query parameter.
        assertEquals("http://mall.example/?token=" + token, shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        // Ordinary mall pages return false, so the WebView goes on to load them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://mall.example/goods/1"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1"));
        // The https pay page is loaded by the client itself, with the mall's root sent as the
        // Referer header.
        assertEquals("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1", shadow.getLastLoadedUrl());
        assertEquals("http://mall.example/", shadow.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        // A custom-scheme pay link is handed to the system as an intent whose data is the whole
        // link.
        Intent wechat = nextStarted(mall);
        assertEquals("weixin://wap/pay?prepayid=1", wechat.getDataString());
        // an intent link opens only an app that takes links from a browser
        assertTrue(client.shouldOverrideUrlLoading(web,
                "intent://platformapi/startapp#Intent;scheme=alipays;package=com.eg.android.AlipayGphone;end"));
        Intent alipay = nextStarted(mall);
        // The intent link is parsed into an intent that keeps its package. It is limited to
        // BROWSABLE activities and has no selector, so it cannot reach a target outside those
        // limits.
        assertEquals("com.eg.android.AlipayGphone", alipay.getPackage());
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(alipay.getSelector());
        assertFalse(mall.isFinishing());
        // Loading the pay-back page closes the mall screen, whatever the method returns.
        client.shouldOverrideUrlLoading(web, "http://mall.example/pay_center_back");
        assertTrue(mall.isFinishing());
    }

    @Test
    public void aPublishedVideoIsStoredAndShowsUnderReviewInMyWorks() throws Exception {
        String token = loginDefault();
        MainActivity main = start(MainActivity.class);
        settle();
        click(main, R.id.bt_my);
        RecyclerView works = main.findViewById(R.id.recyc_works);
        waitFor(() -> works.getAdapter().getItemCount() > 1);
        // The item count is taken once the works list has loaded, and serves as the baseline for
        // the new work.
        int before = works.getAdapter().getItemCount();

        click(main, R.id.bt_to_publish);
        AlivcSvideoRecordActivity recorder = startNext(main, AlivcSvideoRecordActivity.class);
        // The recorder's views are reached by position: the first child of the content root's
        // child is the title field, and the second is the publish control.
        ViewGroup screen = (ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) screen.getChildAt(0)).setText("Morning at the market");
        click(screen.getChildAt(1));
        waitFor(recorder::isFinishing);

        waitFor(() -> works.getAdapter().getItemCount() == before + 1);
        View first = row(works, 0);
        // The newest work is listed first, and its state marker is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.video_state).getVisibility());
        Video stored = null;
        // Ids are walked from 1 until the server returns null, which leaves stored holding the
        // highest id, the video just published.
        for (long id = 1; server.video(id) != null; id++) {
            stored = server.video(id);
        }
        assertEquals("1", stored.getUserId());
        assertEquals(2, stored.getState());
        // the work has the title typed, and its media are served by the stand-in
        JSONObject work = new JSONObject(get("api/video/video/userVideo?userId=1&limit=10&page=1", token))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("Morning at the market", work.getString("content"));
        for (String url : new String[] {work.getString("coverUrl"), work.getString("videoUrl")}) {
            // Media URLs name the api.example host, so it is rewritten to the local server's port
            // before the fetch.
            Request request = new Request.Builder().url(url.replace("api.example", "127.0.0.1:" + server.port())).build();
            try (Response r = new OkHttpClient().newCall(request).execute()) {
                assertEquals(200, r.code());
            }
        }
    }
}
