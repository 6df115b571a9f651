/*
 * Wraps one MPAndroidChart LineChart: the constructor caches its axes and applies a dark,
 * grid-lined style, then the show methods turn plain lists or beans into entries whose x value is
 * the list index and install them as the chart's data. The axis, limit-line, description, fill and
 * marker methods adjust that chart afterwards and redraw it with invalidate. addLine, resetLine
 * and setChartFillDrawable work on data a show method has already set. setMarkerView reuses
 * whatever x-axis formatter is in place when it is called.
 */
package com.torrivo.svideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.torrivo.svideo.bean.CompositeIndexBean;
import com.torrivo.svideo.bean.LineNewChartBean;
import com.torrivo.svideo.util.DateUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    /**
     * Chart this manager styles and feeds; every method below works on it.
     */
    private LineChart lineChart;
    private YAxis leftYAxis;
    private YAxis rightYAxis;
    private XAxis xAxis;
    /**
     * Assigned in initChart and left disabled there.
     */
    private Legend legend;
    private LimitLine limitLine;

    /**
     * The axes are cached before initChart, which fetches the same axis objects again while
     * styling them, so later setters change what the chart draws.
     */
    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        this.leftYAxis = lineChart.getAxisLeft();
        this.rightYAxis = lineChart.getAxisRight();
        this.xAxis = lineChart.getXAxis();
        initChart(lineChart);
    }

    /**
     * 初始化折线统计图
     *
     * @param lineChart
     */
    private void initChart(LineChart lineChart) {
        // Dark background, no grid background, border or description, and double-tap zoom is off;
        // each axis animates in over 1000 ms.
        lineChart.setDrawGridBackground(false);

        lineChart.setBackgroundColor(Color.parseColor("#18191d"));
        lineChart.setDrawBorders(false);

        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.animateY(1000);
        lineChart.animateX(1000);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        //获取此图表的x轴
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();

        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.parseColor("#2a9F9F9F"));
        rightYAxis.setDrawGridLines(true);
        leftYAxis.setDrawGridLines(true);
        rightYAxis.setGridColor(Color.parseColor("#2a9F9F9F"));
        // The right axis is hidden, so the range and label settings setYAxisData gives it have no
        // visible effect while it stays disabled.
        rightYAxis.setEnabled(false);
        leftYAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A minimum of 0 and granularity of 1 match entries whose x is the list index, so labels
        // land on whole indexes that the formatters map back to list positions.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        // Values below zero are clipped until setYAxisData lowers the minimum.
        leftYAxis.setAxisMinimum(0f);
        rightYAxis.setAxisMinimum(0f);
        /**折线图例 标签 设置**/
        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setTextColor(Color.parseColor("#ffffff"));
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The legend is styled but disabled, so these settings show only if it is enabled later.
        legend.setEnabled(false);
    }


    /**
     * 初始化折线(一条线)
     *
     * @param dataSet   显示的线
     * @param color     线的颜色
     * @param mFillFade 线模式
     */
    private void initLineDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mFillFade) {
        // Circles and value labels are switched off below, so the circle colour, radius and value
        // text size only matter if they are turned back on.
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);

        //设置折线图填充
        dataSet.setDrawFilled(false);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15.f);
        // A null mode falls back to cubic Bezier; every caller in this class passes a mode.
        if (mFillFade == null) {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            dataSet.setMode(mFillFade);
        }
    }

    public void showOneLineChart(List<Float> dataInfo, String name, int color) {
        // Each value becomes an entry at its index, e.g. [2.5, 3.0] gives (0, 2.5) and (1, 3.0);
        // the new data replaces whatever the chart held.
        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < dataInfo.size(); i++) {
            yVals1.add(new Entry(i, dataInfo.get(i)));
        }
        //设置折线的样式
        LineDataSet lineDataSet = new LineDataSet(yVals1, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        lineChart.setData(lineData);
    }

    /**
     * 展示曲线
     *
     * @param dataInfo
     * @param nameList
     * @param color
     */
    public void showMultiNormalLineChart(List<List<Float>> dataInfo, List<String> nameList, List<Integer> color) {
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        // Each inner list is one line, and nameList and color are read at the same index j, so
        // both must have at least as many items as dataInfo.
        for (int j = 0; j < dataInfo.size(); j++) {
            ArrayList<Entry> yVals1 = new ArrayList<>();
            for (int i = 0; i < dataInfo.get(j).size(); i++) {
                yVals1.add(new Entry(i, dataInfo.get(j).get(i)));
            }
            //设置折线的样式
            LineDataSet lineDataSet = new LineDataSet(yVals1, nameList.get(j));
            initLineDataSet(lineDataSet, color.get(j), LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
    }

    /**
     * 设置X轴的显示
     *
     * @param xMin
     * @param xMax
     * @param labelCount
     */
    public void setXAxisData(float xMin, float xMax, int labelCount) {
        xAxis.setAxisMinimum(xMin);
        xAxis.setAxisMaximum(xMax);
        // With force set to false the library may choose a label count near labelCount rather than
        // exactly it.
        xAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * 设置X轴的显示
     *
     * @param xAxisStr
     * @param labelCount
     */
    public void setXAxisData(final List<String> xAxisStr, int labelCount) {
        xAxis.setLabelCount(labelCount, false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast applies before the modulo, so values past the end wrap: with 5 labels,
                // x = 7.0 gives index 2; an empty list makes the modulo throw ArithmeticException.
                return xAxisStr.get((int) value % xAxisStr.size());
            }
        });
        lineChart.invalidate();
    }

    /**
     * 设置Y轴的显示
     *
     * @param yMax
     * @param yMin
     * @param labelCount
     */
    public void setYAxisData(float yMax, float yMin, int labelCount) {
        // The maximum comes first in the parameters; both axes get the same range so they stay
        // aligned.
        leftYAxis.setAxisMaximum(yMax);
        leftYAxis.setAxisMinimum(yMin);
        leftYAxis.setLabelCount(labelCount, false);

        rightYAxis.setAxisMaximum(yMax);
        rightYAxis.setAxisMinimum(yMin);
        rightYAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴的显示
     *
     * @param yAxisStr
     * @param labelCount
     */
    public void setYAxisData(final List<String> yAxisStr, int labelCount) {
        leftYAxis.setLabelCount(labelCount, false);
        // Only the left axis gets the text labels; the value is cast, then wrapped by the list
        // size as on the x axis.
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return yAxisStr.get((int) value % yAxisStr.size());
            }
        });
        lineChart.invalidate();
    }


    /**
     * 设置高限制线
     *
     * @param high
     * @param name
     */
    public void setHighLimitLine(float high, String name, int color) {
        // A null name falls back to a default label.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        // addLimitLine appends, so each call adds another line instead of replacing an earlier
        // one.
        leftYAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low
     * @param name
     */
    public void setLowLimitLine(float low, String name, int color) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine lowLimit = new LimitLine(low, name);
        lowLimit.setLineWidth(2f);
        lowLimit.setTextSize(10f);
        lowLimit.setLineColor(color);
        lowLimit.setTextColor(color);
        leftYAxis.addLimitLine(lowLimit);
        lineChart.invalidate();
    }

    /**
     * The new Description starts enabled, so this makes text visible that initChart hid.
     */
    public void setDescription(String s) {
        Description description = new Description();
        description.setText(s);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 设置折线填充色
     *
     * @param drawable
     */
    public void setChartFillDrawable(Drawable drawable) {
        // Only the first data set is filled, and nothing happens when the chart has no data yet.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * 展示走势图
     *
     * @param xAxisStr
     * @param name
     * @param color
     */
    public void showLineChart(final List<LineNewChartBean.DataBean> xAxisStr, String name, int color) {
        List<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < xAxisStr.size(); i++) {
            LineNewChartBean.DataBean s = xAxisStr.get(i);
            // Each bean's price becomes the y value at its list index.
            yVals1.add(new Entry(i, (float) s.getPrice()));
        }
        xAxis.setLabelCount(6, false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.parseColor("#FFFFFF"));
        // This axis-line colour is overwritten by the gray set further down.
        leftYAxis.setAxisLineColor(Color.parseColor("#2a9F9F9F"));
        leftYAxis.setTextColor(Color.parseColor("#FFFFFF"));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label is the date of the bean at the wrapped index, so x labels follow the
                // same order as the entries.
                return DateUtil.formatDateToMD(xAxisStr.get((int) value % xAxisStr.size()).getPriceDate());
            }
        });
        leftYAxis.setLabelCount(8);
        leftYAxis.setDrawZeroLine(true);
        leftYAxis.setZeroLineColor(Color.parseColor("#9F9F9F"));
        leftYAxis.setZeroLineWidth(1);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setAxisLineColor(Color.GRAY);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are truncated toward zero, e.g. 12.9 shows as "12".
                return "" + (int) value;
            }
        });
        //设置折线的样式
        LineDataSet lineDataSet = new LineDataSet(yVals1, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Value labels are drawn as percentages, e.g. 0.1234 becomes 12.34 and shows
                // "12.34%"; the pattern has no required integer digit, so 0.005 shows ".50%". They
                // appear only if drawing values is re-enabled.
                return new DecimalFormat(".00").format(100 * value) + "%";
            }
        });
        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
    }

    /**
     * 新增线
     *
     * @param items
     * @param name
     * @param color
     */
    public void addLine(List<CompositeIndexBean> items, String name, int color) {
        // The chart must already hold data from a show method, because the new set is appended to
        // getLineData(); its x values also start at index 0.
        List<Entry> data0 = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            CompositeIndexBean item = items.get(i);
            data0.add(new Entry(i, (float) item.getRate()));
        }
        //设置折线的样式
        LineDataSet lineDataSet0 = new LineDataSet(data0, name);
        initLineDataSet(lineDataSet0, color, LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineChart.getLineData().addDataSet(lineDataSet0);
        lineChart.invalidate();
    }

    /**
     * 重置线
     *
     * @param index
     * @param items
     * @param name
     * @param color
     */
    public void resetLine(int index, List<CompositeIndexBean> items, String name, int color) {
        LineData lineData = lineChart.getData();

        // An index at or past the number of lines is ignored without change.
        if (lineData.getDataSets().size() <= index) {
            return;
        }

        List<Entry> data0 = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            CompositeIndexBean item = items.get(i);
            data0.add(new Entry(i, (float) item.getRate()));
        }
        //设置折线的样式
        LineDataSet lineDataSet0 = new LineDataSet(data0, name);
        initLineDataSet(lineDataSet0, color, LineDataSet.Mode.HORIZONTAL_BEZIER);
        // The new set takes the old one's place, so the line keeps its position among the others.
        lineData.getDataSets().set(index, lineDataSet0);
        lineChart.invalidate();
    }

    public void setMarkerView(Context context) {
        // The marker takes the x-axis formatter present now, so call this after the formatter is
        // set, e.g. after showLineChart, for date labels to appear.
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }
}
