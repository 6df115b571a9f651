/*
 * Stand-in for OkGo 2.x's FileCallback (com.lzy.okgo.callback): writes the response body to
 * destFileDir/destFileName and reports downloadProgress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // destFileName must not be null, since new File(dir, null) throws, while OkGo's
        // FileCallback takes the name from the response when none is given.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long totalSize = body == null ? 0 : body.contentLength();
        long start = System.currentTimeMillis();
        long lastReport = start;
        long currentSize = 0;
        if (body != null) {
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    currentSize += count;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        postProgress(currentSize, totalSize, start, now);
                    }
                }
            }
        } else {
            new FileOutputStream(file).close();
        }
        if (totalSize <= 0) {
            totalSize = currentSize;
        }
        postProgress(currentSize, totalSize, start, System.currentTimeMillis());
        return file;
    }

    private void postProgress(final long currentSize, final long totalSize, long start, long now) {
        final float progress = totalSize > 0 ? (float) currentSize / totalSize : 0f;
        final long networkSpeed = currentSize * 1000 / Math.max(1, now - start);
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(() -> downloadProgress(currentSize, totalSize, progress, networkSpeed));
    }
}
