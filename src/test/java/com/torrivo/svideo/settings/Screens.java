package com.torrivo.svideo.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;

import org.robolectric.Robolectric;

/** Helpers for this package's tests: ticks and started screens. */
final class Screens {
    private Screens() {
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
