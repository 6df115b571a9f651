package com.torrivo.svideo.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.fragment.WorksLikeFragment;

import org.robolectric.shadows.ShadowToast;

/** Small helpers shared by the profile tests. */
final class Screens {
    private Screens() {
    }

    /** Text of the app's own toast (a custom view holding text_message), or null. */
    static String shownToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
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

    /** The row at the position, after laying the list out on a phone-sized area if needed. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The works (type 1) or liked (type 2) grid among the fragments of a screen. */
    static View grid(FragmentManager fragments, int type) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof WorksLikeFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no grid of type " + type);
    }

    /** The address Glide was last asked to load into the view. */
    static Object imageUrl(View image) {
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        try {
            java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
