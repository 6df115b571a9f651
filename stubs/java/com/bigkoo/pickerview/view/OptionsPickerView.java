// Stand-in for Android-PickerView (4.x shape): OptionsPickerView, a plain Dialog with a
// cancel/submit bar over two NumberPickers (the first two option lists; a third list is not
// shown and always reports index 0). Only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Shown as a Dialog here. Android-PickerView by default adds its picker to the bottom of the
 * activity's decor view, and uses a dialog only when told to.
 */
public class OptionsPickerView<T> extends Dialog {
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final OnOptionsSelectChangeListener selectChangeListener;
    private List<T> options1Items;
    private List<T> options2Items;

    public OptionsPickerView(Context context, final OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener selectChangeListener,
                             String cancelText, String submitText) {
        super(context);
        this.selectChangeListener = selectChangeListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(cancelText != null ? cancelText : context.getString(android.R.string.cancel));
        final Button submit = new Button(context);
        submit.setText(submitText != null ? submitText : context.getString(android.R.string.ok));
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER_HORIZONTAL);
        picker1 = new NumberPicker(context);
        picker2 = new NumberPicker(context);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPickerView.this.selectChangeListener != null) {
                    OptionsPickerView.this.selectChangeListener.onOptionsSelectChanged(
                            picker1.getValue(), picker2.getValue(), 0);
                }
            }
        };
        picker1.setOnValueChangedListener(changeListener);
        picker2.setOnValueChangedListener(changeListener);
        columns.addView(picker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        columns.addView(picker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    selectListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0, submit);
                }
            }
        });
    }

    /**
     * Sets the lists of the two columns; options3 is not shown. The lists are kept by reference
     * and read again on each show(), so items added later appear. A null or empty list hides its
     * column.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        fill(picker1, options1Items);
        fill(picker2, options2Items);
    }

    @Override
    public void show() {
        fill(picker1, options1Items);
        fill(picker2, options2Items);
        super.show();
    }

    private void fill(NumberPicker picker, List<T> items) {
        int selected = picker.getValue();
        // Displayed values must be cleared before the range changes, or NumberPicker rejects a
        // range longer than the old values.
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            // Items are always shown through String.valueOf here. Android-PickerView shows
            // getPickerViewText() for items that implement IPickerViewData, and toString
            // otherwise.
            values[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // The earlier choice stays selected while it is still in range.
        picker.setValue(Math.min(selected, values.length - 1));
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(View.VISIBLE);
    }
}
