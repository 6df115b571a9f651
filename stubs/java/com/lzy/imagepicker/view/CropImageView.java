// Stand-in for the ImagePicker library: CropImageView, kept for its Style enum (the crop frame
// shape the app sets); the stand-in does not crop.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        /**
         * Only RECTANGLE here; the library's Style also has CIRCLE.
         */
        RECTANGLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
