/*
 * ProgressBar forced into indeterminate mode in both constructors, so it needs no progress values;
 * an indeterminate setting from XML attributes is overridden.
 */
package com.torrivo.svideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate progress indicator shown while a video is loading. It animates only while
 * visible, so callers just switch its visibility.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
