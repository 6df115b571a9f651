/*
 * Checks two request builders against the server. postNew must encode query values so that spaces,
 * ampersands, equals signs and non-ASCII text come back unchanged. An HttpUtil reused after a file
 * upload must not carry the file into its next plain post.
 */
package com.torrivo.svideo.util.net;

import static org.junit.Assert.assertEquals;

import com.lzy.imagepicker.bean.ImageItem;
import com.torrivo.svideo.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.HttpUrl;

/** The request builders of util/net, as the screens' requests use them. */
public class RequestBuildersTest extends AppTestBase {

    @Test
    public void postNewKeepsQueryValuesWithSpacesAmpersandsEqualsAndNonAsciiText() {
        HttpUrl url = CommonNetUtils.postNew("api/x", Collections.singletonMap("note", "tea & cake = 2 kopi ☕"))
                .getRawCall().request().url();
        // queryParameter decodes the value, so equality shows nothing was split at the ampersand
        // or the equals sign.
        assertEquals("tea & cake = 2 kopi ☕", url.queryParameter("note"));
        // The two parameters are note plus the one that postNew adds itself.
        assertEquals(2, url.querySize());
    }

    /** A MyStringCallBack that keeps the reply, or "error". */
    private static class Reply extends MyStringCallBack {
        /**
         * Stays null until a callback fires, which is what the waits poll for.
         */
        String text;

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            text = "error";
        }

        @Override
        public void onResponse(String response, int id) {
            text = response;
        }
    }

    @Test
    public void aPostAfterAnUploadSendsNoFile() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        HttpUtil http = new HttpUtil();

        Reply upload = new Reply();
        http.postFileRequest(HttpNetUtil.getUrl(), null, new ArrayList<>(Collections.singletonList(item)), upload);
        waitFor(() -> upload.text != null);
        // The reply code tells whether a file came with the request: 0 for the upload and 1 for
        // the later post sent through the same HttpUtil.
        assertEquals(0, new JSONObject(upload.text).getInt("code"));

        Reply post = new Reply();
        http.postRequest(HttpNetUtil.getUrl(), Collections.singletonMap("note", "x"), post);
        waitFor(() -> post.text != null);
        assertEquals(1, new JSONObject(post.text).getInt("code"));
    }
}
