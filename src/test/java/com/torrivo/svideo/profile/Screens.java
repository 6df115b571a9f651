/*
 * Lookup helpers the profile tests share: grid finds a works or liked grid's view by its
 * fragment's type argument, and imageUrl reads what Glide was asked to load.
 */
package com.torrivo.svideo.profile;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torrivo.svideo.ui.fragment.WorksLikeFragment;

/** Small helpers shared by the profile tests. */
final class Screens {
    private Screens() {
    }

    /** The works (type 1) or liked (type 2) grid among the fragments of a screen. */
    static View grid(FragmentManager fragments, int type) {
        for (Fragment f : fragments.getFragments()) {
            // Fails with an AssertionError when no attached grid has that type.
            if (f instanceof WorksLikeFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no grid of type " + type);
    }

    /** The address Glide was last asked to load into the view. */
    static Object imageUrl(View image) {
        // Takes the request Glide keeps in the view's tag and reads its private model field by
        // reflection.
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
