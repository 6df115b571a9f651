/*
 * MPAndroidChart marker whose layout, a LinearLayout of two TextViews, is made in the constructor.
 * The chart calls refreshContent with the touched entry, which fills the texts before the
 * superclass measures the marker, and then calls getOffset to place it. The offset uses the
 * freshly measured size, so the box is centred horizontally over the point and lifted above it by
 * its height plus a gap.
 */
package com.torrivo.svideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Marker of the price chart: a small dark box centred above the touched point, with the x label
 * (through the x axis formatter) on the first line and the value, with two decimals, on the
 * second. The content is built in code.
 */
public class LineChartMarkView extends MarkerView {
    private final ValueFormatter xAxisValueFormatter;
    /**
     * Always two decimals: 3.5 shows as 3.50 and 12 as 12.00.
     */
    private final DecimalFormat valueFormat = new DecimalFormat("0.00");
    private final TextView textLabel;
    private final TextView textValue;
    /**
     * Kept for getOffset so the 4 dp gap scales with the screen.
     */
    private final float density;

    public LineChartMarkView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context);
        this.xAxisValueFormatter = xAxisValueFormatter;
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // 6 dp sideways and 3 dp above and below; at density 2 that is 12 and 6 px.
        int padding = (int) (6 * density);
        box.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(4 * density);
        box.setBackground(background);

        textLabel = new TextView(context);
        textLabel.setTextColor(Color.WHITE);
        textLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textValue = new TextView(context);
        textValue.setTextColor(Color.WHITE);
        textValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        box.addView(textLabel);
        box.addView(textValue);
        addView(box);
    }

    @Override
    public void refreshContent(Entry e) {
        textLabel.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        textValue.setText(valueFormat.format(e.getY()));
        // Measures and lays out the box with the new texts.
        super.refreshContent(e);
    }

    @Override
    public PointF getOffset() {
        // With a 60 by 40 px box at density 2, the offset is (-30, -48): centred on the point,
        // with its bottom 8 px above it.
        return new PointF(-(getWidth() / 2f), -getHeight() - 4 * density);
    }
}
