// Stand-in for the zxing scanner library: CaptureActivity, a device stand-in for the camera
// scanner with no UI. There is no camera scanning: it finishes with RESULT_CANCELED, unless a
// host (or test) handed in a scanned text with setScannedText first; that text is returned once,
// as the extra "codedContent" with RESULT_OK.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static final String CODED_CONTENT = "codedContent";

    private static String scannedText;

    /**
     * The text the next started CaptureActivity returns as scanned; null returns nothing.
     */
    public static void setScannedText(String text) {
        scannedText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once with no camera preview or decoding, unlike the library's activity.
        String text = scannedText;
        scannedText = null;
        if (text != null) {
            Intent data = new Intent();
            data.putExtra(CODED_CONTENT, text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
