// Stand-in for MPAndroidChart (v3.1 shape): MarkerView, a layout drawn by LineChart at the
// touched entry. Subclasses add their content views and update them in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

public class MarkerView extends RelativeLayout implements IMarker {
    private LineChart chartView;

    /**
     * The library's constructor takes a layout resource and inflates it; here subclasses add their
     * own views.
     */
    public MarkerView(Context context) {
        super(context);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The chart the marker is drawn on; its size keeps the marker inside the chart.
     */
    public void setChartView(LineChart chart) {
        this.chartView = chart;
    }

    /**
     * Where the marker's top-left corner goes, relative to the point. By default the corner sits
     * on the point.
     */
    public PointF getOffset() {
        // The library returns an offset set through setOffset; this stub always gives zero.
        return new PointF(0f, 0f);
    }

    @Override
    public void refreshContent(Entry e) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        PointF offset = getOffset();
        float left = posX + offset.x;
        float top = posY + offset.y;
        if (chartView != null) {
            left = Math.max(0f, Math.min(left, chartView.getWidth() - getWidth()));
            top = Math.max(0f, Math.min(top, chartView.getHeight() - getHeight()));
        }
        int count = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(count);
    }
}
