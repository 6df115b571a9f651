package com.torrivo.svideo.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrivo.svideo.R;

import org.robolectric.shadows.ShadowToast;

/** Small helpers shared by the profile tests. */
final class Screens {
    private Screens() {
    }

    /** Text of the app's own toast (a custom view holding text_message). */
    static String shownToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    /**
     * Clicks a view bound by ButterKnife. Its listener drops clicks until the main looper has run
     * once after the last one; a test that ended right after a click leaves that flag (static)
     * unset, so it is set again first.
     */
    static void tap(View v) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
