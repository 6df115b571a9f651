// Stand-in for MPAndroidChart (v3.1 shape): YAxis, with the zero-line settings the app sets.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setZeroLineColor(int zeroLineColor) {
        this.zeroLineColor = zeroLineColor;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    /**
     * The library converts the width from dp to pixels; this stub stores it as given.
     */
    public void setZeroLineWidth(float zeroLineWidth) {
        this.zeroLineWidth = zeroLineWidth;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }
}
