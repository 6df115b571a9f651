/*
 * Shows a privacy-policy screen: it reads the whole raw text resource into a string and puts it in
 * a TextView. The activity turns swipe-back off and sets a fixed toolbar title.
 */
package com.torrivo.svideo.ui.fragment;

import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class PersonalZhengceActivity extends BaseActivity {
    private WebView webView;
    private TextView personal_zhengce;
    @Override
    public int initLayout() {
        return R.layout.activity_personal_zhengce;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        setToolbarTitle("用户隐私政策");
        personal_zhengce = findViewById(R.id.personal_zhengce);
        InputStream inputStream = getResources().openRawResource(R.raw.personal_text);
        // No charset is given, so the reader uses the platform default, which is UTF-8 on Android.
        Reader inputStreamReader = new InputStreamReader(inputStream);
        StringBuffer buffer = new StringBuffer();
        char[] ch = new char[1024];
        int len;
        try {
            while ((len = inputStreamReader.read(ch)) != -1) {
                // Only the len characters filled by this read are appended. For example, 1500
                // characters arrive as reads of 1024 and then 476.
                buffer.append(ch, 0, len);
            }
        } catch (IOException ex) {
            // If a read fails, the screen still shows whatever was read before the error.
            Log.e("ReadingFile", "IOException");
        } finally {
            // The stream is closed in finally, so it is closed whether or not the reading loop
            // failed.
            try {
                inputStreamReader.close();
            } catch (IOException ex) {
                Log.e("ReadingFile", "IOException");
            }
        }
        String string = buffer.toString();
        Log.d("stringtest",string);
        personal_zhengce.setText(string);
    }
}
