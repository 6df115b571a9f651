// Stand-in for MPAndroidChart (v3.1 shape): LimitLine, a horizontal line at a fixed y value with
// a label, drawn by LineChart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {
    private float limit;
    private String label;
    private float lineWidth = 2f;
    private float textSize = 10f;
    private int lineColor = Color.rgb(237, 91, 91);
    private int textColor = Color.BLACK;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The library clamps the width to 0.2..12 and converts dp to pixels; this stub stores it
     * unchanged.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
