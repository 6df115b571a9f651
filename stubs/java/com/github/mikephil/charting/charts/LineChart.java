// Stand-in for MPAndroidChart (v3.1 shape): LineChart, a small working replacement. It holds a
// LineData and draws its data sets as polylines scaled to the axes, with grid, axis labels,
// limit lines, the zero line, fills, the description and a marker at the touched entry. Only the
// members the app calls (plus what drawing needs); no zoom, drag or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

public class LineChart extends View {
    private static final int MAX_LABELS = 50;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend is only held here and is never drawn. MPAndroidChart draws the legend whenever it
     * is enabled, and it is enabled by default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private IMarker marker;
    private Entry highlighted;

    /**
     * Defaults to true here. In MPAndroidChart the grey grid background is off until
     * setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final float density;
    // The ranges of the last draw, used to map touches back to entries.
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /**
     * Accepted and ignored: the stand-in has no zoom.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * The duration is accepted and ignored: the stand-in draws the final state at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * The duration is accepted and ignored: the stand-in draws the final state at once.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    private float dp(float value) {
        return value * density;
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without entries nothing is drawn here. MPAndroidChart draws its no-data text when the
        // data is null.
        if (!hasEntries()) {
            return;
        }
        computeRanges();
        paint.setTextSize(dp(10f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float[] xLabels = computeLabels(xAxis, xMin, xMax);
        float[] yLabels = computeLabels(axisLeft, yMin, yMax);

        float left = getPaddingLeft() + dp(8f);
        if (axisLeft.isEnabled()) {
            left = getPaddingLeft() + maxLabelWidth(axisLeft, yLabels) + dp(8f);
        }
        float right = getWidth() - getPaddingRight() - dp(8f);
        if (axisRight.isEnabled()) {
            right = getWidth() - getPaddingRight() - maxLabelWidth(axisRight, yLabels) - dp(8f);
        }
        float top = getPaddingTop() + dp(8f);
        float bottom = getHeight() - getPaddingBottom() - dp(8f);
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + dp(4f);
            } else {
                top += textHeight + dp(4f);
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }
        content.set(left, top, right, bottom);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas, xLabels, yLabels);
        // Limit lines are drawn before the data here, so the data lines cover them. MPAndroidChart
        // draws them above the data unless drawLimitLinesBehindData is set.
        drawLimitLines(canvas);
        drawZeroLine(canvas, axisLeft);
        drawZeroLine(canvas, axisRight);

        int count = canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(count);

        drawAxes(canvas, xLabels, yLabels, textHeight);
        drawDescription(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted);
            marker.draw(canvas, xToPx(highlighted.getX()), yToPx(highlighted.getY()));
        }
    }

    private void computeRanges() {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        // Both y axes use the left axis's range here, and the right axis's own minimum and maximum
        // are ignored. The automatic range is also the exact data span. MPAndroidChart scales each
        // YAxis from the data sets bound to it and, by default, adds 10% space at the top and
        // bottom.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dataYMin;
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : dataYMax;
        // An empty or inverted range becomes one unit above the minimum here. For example, all y
        // values at 5 give a range of 5 to 6. MPAndroidChart widens a zero range by one unit on
        // each side, giving 4 to 6.
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    /**
     * Label positions between min and max: labelCount evenly spaced values when forced, otherwise
     * multiples of a rounded step (1, 2 or 5 times a power of ten, at least the granularity).
     */
    private float[] computeLabels(AxisBase axis, float min, float max) {
        int count = Math.max(axis.getLabelCount(), 2);
        if (axis.isForceLabelsEnabled()) {
            float step = (max - min) / (count - 1);
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * step;
            }
            return values;
        }
        // The step here rounds to 1, 2, 5 or 10 times a power of ten, and the granularity always
        // applies. MPAndroidChart rounds only to one significant digit, jumps to ten only above 5,
        // and applies the granularity only when it is enabled. For example, 0..20 with 6 labels
        // gives a raw step of 3.33. That becomes a step of 5 here (0, 5, 10, 15, 20) but 3 in
        // MPAndroidChart.
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        double step;
        if (ratio > 5) {
            step = 10 * magnitude;
        } else if (ratio > 2) {
            step = 5 * magnitude;
        } else if (ratio > 1) {
            step = 2 * magnitude;
        } else {
            step = magnitude;
        }
        if (step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        n = Math.max(0, Math.min(n, MAX_LABELS));
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private float maxLabelWidth(AxisBase axis, float[] labels) {
        float width = 0f;
        ValueFormatter formatter = axis.getValueFormatter();
        for (float v : labels) {
            width = Math.max(width, paint.measureText(formatter.getFormattedValue(v)));
        }
        return width;
    }

    private float xToPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yToPx(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawGrid(Canvas canvas, float[] xLabels, float[] yLabels) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            for (float v : xLabels) {
                float x = xToPx(v);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        YAxis[] axes = {axisLeft, axisRight};
        for (YAxis axis : axes) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                for (float v : yLabels) {
                    float y = yToPx(v);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        YAxis[] axes = {axisLeft, axisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                float y = yToPx(line.getLimit());
                if (y < content.top || y > content.bottom) {
                    continue;
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(line.getLineWidth()));
                paint.setColor(line.getLineColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
                if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(dp(line.getTextSize()));
                    paint.setColor(line.getTextColor());
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(line.getLabel(), content.right - dp(4f), y - dp(4f), paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(dp(10f));
                }
            }
        }
    }

    private void drawZeroLine(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawZeroLineEnabled() || yMin > 0f || yMax < 0f) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(axis.getZeroLineWidth()));
        paint.setColor(axis.getZeroLineColor());
        float y = yToPx(0f);
        canvas.drawLine(content.left, y, content.right, y, paint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        path.reset();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(xToPx(e.getX()), yToPx(e.getY()));
            } else {
                path.lineTo(xToPx(e.getX()), yToPx(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled() && n > 1) {
            Path fill = new Path(path);
            // The fill always reaches the bottom edge here. MPAndroidChart's default fill
            // formatter stops the fill at zero when a set has values on both sides of it.
            fill.lineTo(xToPx(set.getEntryForIndex(n - 1).getX()), content.bottom);
            fill.lineTo(xToPx(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int count = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(count);
            } else {
                paint.setStyle(Paint.Style.FILL);
                // Without a drawable, the fill takes the line colour here. MPAndroidChart fills
                // with the data set's separate fill colour, which is also drawn at alpha 85.
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            float radius = dp(set.getCircleRadius());
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xToPx(e.getX()), yToPx(e.getY()), radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xToPx(e.getX()), yToPx(e.getY()), radius / 2f, paint);
                }
            }
        }
        if (set.isDrawValuesEnabled()) {
            ValueFormatter formatter = set.getValueFormatter();
            DecimalFormat plain = new DecimalFormat("#.#");
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setColor(set.getColor());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                String text = formatter != null ? formatter.getFormattedValue(e.getY()) : plain.format(e.getY());
                canvas.drawText(text, xToPx(e.getX()), yToPx(e.getY()) - dp(5f), paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(dp(10f));
        }
    }

    private void drawAxes(Canvas canvas, float[] xLabels, float[] yLabels, float textHeight) {
        paint.setTextSize(dp(10f));
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? content.bottom : content.top;
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(content.left, lineY, content.right, lineY, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float baseline = bottom ? content.bottom + dp(4f) + textHeight - paint.descent()
                    : content.top - dp(4f) - paint.descent();
            ValueFormatter formatter = xAxis.getValueFormatter();
            for (float v : xLabels) {
                canvas.drawText(formatter.getFormattedValue(v), xToPx(v), baseline, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
        drawYAxis(canvas, axisLeft, yLabels, content.left, Paint.Align.RIGHT, -dp(4f));
        drawYAxis(canvas, axisRight, yLabels, content.right, Paint.Align.LEFT, dp(4f));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, float x, Paint.Align align, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            paint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(align);
        float centre = (paint.descent() + paint.ascent()) / 2f;
        ValueFormatter formatter = axis.getValueFormatter();
        for (float v : labels) {
            canvas.drawText(formatter.getFormattedValue(v), x + gap, yToPx(v) - centre, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || description.getText() == null
                || description.getText().isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(8f));
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), content.right - dp(4f), content.bottom - dp(4f), paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(dp(10f));
    }

    /**
     * A touch highlights the entry nearest to it along x; the marker, if set, is drawn there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries() || content.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            float best = Float.MAX_VALUE;
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Only the horizontal distance counts here, so among entries at the same x the
                    // first set's entry wins. MPAndroidChart chooses, from the closest x values,
                    // the entry nearest the touch in both x and y.
                    float distance = Math.abs(xToPx(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                    }
                }
            }
            if (nearest != highlighted) {
                highlighted = nearest;
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
