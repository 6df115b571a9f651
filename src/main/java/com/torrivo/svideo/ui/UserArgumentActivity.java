/*
 * Shows the text of the raw resource user_argument in a TextView: initView reads the whole
 * resource into a buffer and sets the result as the view's text.
 */
package com.torrivo.svideo.ui;

import android.util.Log;
import android.widget.TextView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class UserArgumentActivity extends BaseActivity {

    private TextView text_argument;

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.user_arguments));
        text_argument = findViewById(R.id.text_argument);


        InputStream inputStream =getResources().openRawResource(R.raw.user_argument);
        // InputStreamReader without a charset decodes the bytes with the platform default charset.
        Reader reader = new InputStreamReader(inputStream);
        StringBuffer sb = new StringBuffer("");
        // Each read fills up to 1024 chars; the loop runs until read returns -1 at end of stream.
        char[] ibuffers=new char[1024];
        try {
            int length;
            // only the characters actually read in this pass
            while ((length = reader.read(ibuffers)) != -1){
                sb.append(ibuffers, 0, length);
            }
        }catch (IOException e){
            // On a read error the failure is only logged, and whatever was read so far is still
            // shown.
            Log.e("ReadingFile","IOException");
        }finally {
            // Closing the reader also closes the raw resource stream.
            try {
                reader.close();
            }catch (IOException e){
                Log.e("ReadingFile","IOException");
            }
        }
        // If nothing was read, the view gets an empty string.
        String str_content = sb.toString();
        Log.d("stringtest",str_content);
        text_argument.setText(str_content);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_argument;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

}
