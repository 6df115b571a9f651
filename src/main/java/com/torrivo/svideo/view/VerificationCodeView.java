/*
 * Builds its children in init: a horizontal row of six equal-width bordered TextViews and, added
 * after it, a transparent full-width EditText of the same height. Being added later, the EditText
 * is drawn on top and receives touches and keyboard input. A TextWatcher redraws the boxes from
 * the text length after every change and compares it with lastLength to call the listener once per
 * change. getInputContent reads the EditText's text directly.
 */
package com.torrivo.svideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Six-box PIN entry built in code. A transparent EditText lies over a row of six boxes and takes
 * the input; each entered digit shows as a dot in its box. The listener hears about every added
 * digit (inputComplete) and every removal (deleteContent); callers check the length themselves.
 */
public class VerificationCodeView extends RelativeLayout {

    private static final int BOX_COUNT = 6;

    private EditText editText;
    private TextView[] textViews = new TextView[BOX_COUNT];
    private InputCompleteListener inputCompleteListener;
    /**
     * Length after the previous change; it lets afterTextChanged tell an added digit from a
     * removed one without keeping the old text.
     */
    private int lastLength = 0;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(4);
        for (int i = 0; i < BOX_COUNT; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFF222222);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), 0xFFCCCCCC);
            border.setCornerRadius(dp(4));
            textView.setBackground(border);
            // Width 0 with weight 1 shares the row evenly after margins: at density 2 each box has
            // 8 px on both sides, so a 360 px row leaves 264 px and each box gets 44 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(45), 1);
            params.leftMargin = margin;
            params.rightMargin = margin;
            boxes.addView(textView, params);
            textViews[i] = textView;
        }
        // Added before the EditText, so the row sits below it in drawing order.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        // Number input with the password variation asks for a digit keyboard and hides the text;
        // the text colour is transparent anyway, so only the dots in the boxes show.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter drops characters past six, so the length never exceeds BOX_COUNT and the
        // box loop needs no bounds check.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        // Same 45 dp height as the boxes, so the EditText covers the row.
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(45));
        addView(editText, editParams);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                for (int i = 0; i < BOX_COUNT; i++) {
                    // Filled boxes show a dot, not the digit; with 3 digits, boxes 0 to 2 get dots
                    // and boxes 3 to 5 are cleared.
                    textViews[i].setText(i < length ? "\u25CF" : "");
                }
                int previous = lastLength;
                // Updated before the null check, so a listener set later still compares against
                // the current length.
                lastLength = length;
                if (inputCompleteListener == null) {
                    return;
                }
                // A change that adds several digits at once raises inputComplete only once, and a
                // change that leaves the length equal raises nothing.
                if (length > previous) {
                    inputCompleteListener.inputComplete();
                } else if (length < previous) {
                    inputCompleteListener.deleteContent();
                }
            }
        });
    }

    /**
     * The digits entered so far, at most six.
     */
    public String getInputContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
