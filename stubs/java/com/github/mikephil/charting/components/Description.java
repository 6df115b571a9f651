// Stand-in for MPAndroidChart (v3.1 shape): Description, the text LineChart draws in its
// bottom-right corner while enabled.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;
    /**
     * The library's default text is "Description Label", not empty.
     */
    private String text = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
