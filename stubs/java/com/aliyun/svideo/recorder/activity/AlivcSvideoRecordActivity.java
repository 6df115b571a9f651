/*
 * Plain stand-in for the Aliyun short-video recorder and editor
 * (com.aliyun.svideo.recorder.activity): there is no camera or editor here. The screen is a title
 * field and a "Publish" button that publishes a placeholder work with that title through the app's
 * own editor HttpNetUtil.publishWorks; on code 0 it posts PublishEvent(true, coverUrl) and
 * finishes, as the editor's publish step does.
 */
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aliyun.svideo.editor.event.PublishEvent;
import com.aliyun.svideo.editor.util.HttpNetUtil;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class AlivcSvideoRecordActivity extends Activity {
    /** Base of the placeholder cover and video URLs: media the backend serves, as for the seed videos. */
    private static final String PLACEHOLDER_MEDIA_BASE = "http://api.example/enough-api/media/";

    /** Opens the recorder; the parameters carry nothing the stand-in uses. */
    public static void startRecord(Context context, AlivcRecordInputParam param) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText titleField = new EditText(this);
        titleField.setHint("Title");
        root.addView(titleField, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button publishButton = new Button(this);
        publishButton.setText("Publish");
        publishButton.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            publish(titleField.getText().toString(),
                    PLACEHOLDER_MEDIA_BASE + "cover-" + now + ".jpg",
                    PLACEHOLDER_MEDIA_BASE + "video-" + now + ".mp4");
        });
        root.addView(publishButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Sends {title, coverUrl, videoUrl} to the publish API. Code 0 posts PublishEvent(true, coverUrl)
     * and closes the screen; another code shows the server's msg.
     */
    public void publish(String title, final String coverUrl, String videoUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("coverUrl", coverUrl);
            jsonObject.put("videoUrl", videoUrl);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        HttpNetUtil.publishWorks(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.getInt("code") == 0) {
                            EventBus.getDefault().post(new PublishEvent(true, coverUrl));
                            finish();
                        } else {
                            Toast.makeText(this, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> throwable.printStackTrace());
    }
}
