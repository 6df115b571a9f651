// Stand-in for MPAndroidChart (v3.1 shape): Legend. Setters accept values and ignore them; the
// stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {

    /**
     * The library's enums have more constants, such as the CIRCLE, NONE and DEFAULT forms.
     */
    public enum LegendForm {
        SQUARE,
        LINE
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setEnabled(boolean enabled) {
    }

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
