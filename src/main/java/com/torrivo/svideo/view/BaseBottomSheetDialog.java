/*
 * Sizes the material bottom sheet in onStart, after the dialog's views exist, by setting the sheet
 * container's layout height from getHeight and opening it expanded; subclasses only override
 * getHeight.
 */
package com.torrivo.svideo.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet fragment whose sheet height comes from getHeight(). The sheet opens fully expanded
 * at that height.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment shows no dialog, so there is nothing to size.
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        int height = getHeight();
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = height;
        bottomSheet.setLayoutParams(params);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        // MATCH_PARENT is negative, so the default skips the peek height and only the layout
        // height fills the screen; a positive pixel height also becomes the peek height, so the
        // collapsed sheet is as tall as the expanded one.
        if (height > 0) {
            behavior.setPeekHeight(height);
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Sheet height in pixels. The default fills the screen.
     */
    protected int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
