/*
 * Modal progress dialog whose view tree is built in the constructor: a rounded, translucent
 * LinearLayout with a ProgressBar above a message TextView. It becomes the content of a title-less
 * Dialog with a transparent window background. Callers show() it and later close() it, and the
 * message is fixed at construction.
 */
package com.torrivo.svideo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal dialog with a spinner above a message. The content is built in code, so no layout
 * resource is needed. Back and outside touches do not close it; close() does.
 */
public class LoadingDialog extends Dialog {

    private TextView text_message;

    public LoadingDialog(Context context, String message) {
        super(context);
        // requestWindowFeature must run before setContentView; Android rejects it once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        // Keeps short messages from shrinking the box below 120 dp.
        layout.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        // Fixed 40 dp square spinner, whatever the ProgressBar's default size.
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        text_message = new TextView(context);
        text_message.setTextColor(Color.WHITE);
        text_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text_message.setGravity(Gravity.CENTER);
        text_message.setText(message);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 12);
        layout.addView(text_message, textParams);

        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets only the rounded shape show, without the
            // dialog's default frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Dismisses the dialog if it is showing. Calling it again, or before show(), does nothing.
     */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Converts dp to whole pixels by truncation: at density 2.75, 20 dp is 55 px and 12 dp is 33
     * px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
