/*
 * Reports whether a certification image shows the tick, judged by the resource id its drawable was
 * created from.
 */
package com.torrivo.svideo.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.torrivo.svideo.R;

/** Helpers for this package's tests: the certification screen's ticks. */
final class Screens {
    private Screens() {
    }

    static boolean showsTick(Activity a, int imageId) {
        ImageView img = a.findViewById(imageId);
        // A null drawable counts as no tick, so an image that has not been set reads false.
        return img.getDrawable() != null
                && shadowOf(img.getDrawable()).getCreatedFromResId() == R.mipmap.icon_rights;
    }
}
