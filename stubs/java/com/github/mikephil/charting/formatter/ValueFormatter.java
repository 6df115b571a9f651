// Stand-in for MPAndroidChart (v3.1 shape): ValueFormatter, only the member the app overrides.
package com.github.mikephil.charting.formatter;

/**
 * Turns an axis or entry value into the text drawn for it.
 */
public abstract class ValueFormatter {

    /**
     * Abstract here; the library's method returns String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
