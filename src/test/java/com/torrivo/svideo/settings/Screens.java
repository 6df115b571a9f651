package com.torrivo.svideo.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers for this package's tests: the app's custom-view toasts, list rows and started screens. */
final class Screens {
    private Screens() {
    }

    /**
     * Taps the view and lets the main looper run, as the next frames would; ButterKnife's click
     * debouncing takes further taps only after that.
     */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        if (!v.performClick()) {
            throw new AssertionError("the view took no click");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, whether plain or built from text_toast / text_pic_toast. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View v = ShadowToast.getLatestToast().getView();
        if (v == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView t = v.findViewById(R.id.text_message);
        if (t == null) {
            t = v.findViewById(R.id.text_toast);
        }
        return t.getText().toString();
    }

    /** Lays the list out and returns its row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean showsTick(Activity a, int imageId) {
        ImageView img = a.findViewById(imageId);
        return img.getDrawable() != null
                && shadowOf(img.getDrawable()).getCreatedFromResId() == R.mipmap.icon_rights;
    }

    /** Starts the screen the activity asked for last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = AppTestBase.nextStarted(from);
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
