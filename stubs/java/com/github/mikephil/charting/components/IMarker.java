// Stand-in for MPAndroidChart (v3.1 shape): IMarker, what LineChart calls to show a marker over
// the touched entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

/**
 * The library's refreshContent also takes a Highlight.
 */
public interface IMarker {

    /**
     * Updates the marker's content for the entry about to be shown.
     */
    void refreshContent(Entry e);

    /**
     * Draws the marker for the point at (posX, posY) in chart pixels.
     */
    void draw(Canvas canvas, float posX, float posY);
}
