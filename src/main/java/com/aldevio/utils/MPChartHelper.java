/*
 * Static presets that set the look and touch behaviour of MPAndroidChart bar, line and pie charts.
 * None of them sets data, so a caller applies a preset and then supplies its own data sets and,
 * usually, an axis value formatter. Each method changes only the chart passed in and that chart's
 * axes, legend and description, and the class keeps no state of its own. The bar presets share a
 * base of no description, pinch zoom without double-tap zoom, x labels at the bottom in steps of 1
 * and y axes starting at zero. They differ in which axes, grid lines and labels are drawn. Calling
 * setLineChart4 again with isCanShow true adds one more limit line to the left axis.
 */
package com.aldevio.utils;

import android.graphics.Color;

import com.aldevio.gcsshop.R;
import com.aldevio.view.MPChartMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ColorTemplate;

//图表工具类
public class MPChartHelper {
    /**
     * Bar preset that draws values above the bars and labels on both y axes. It matches
     * setBarChart in every setting except the no-data text, so the library's default message shows
     * while the chart is empty.
     */
    public static void setBarChart1(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        // Adds 25 dp of space below the plot, so the x labels drawn at the bottom have room.
        barChart.setExtraBottomOffset(25);
        barChart.setDrawValueAboveBar(true);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //x轴标签在底部显示
        // Granularity 1 stops the axis from placing labels at fractional steps. With an
        // index-based formatter such as StringAxisValueFormatter, a value of 0.5 would truncate to
        // index 0 and repeat that label.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //x轴标签颜色
        xAxis.setTextSize(8);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        YAxis y = barChart.getAxisLeft();
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);
        y.setDrawAxisLine(false);
        y.setGranularity(1f);
        y.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        y.setDrawLabels(true);
        // Pins the axis at zero, so bars are measured from zero even when every value is far above
        // it. Negative values fall below the visible range.
        y.setAxisMinimum(0f);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGranularity(1f);
        rightAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        rightAxis.setDrawLabels(true);
        rightAxis.setAxisMinimum(0f);
        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Bar preset with the left axis switched off and the right axis drawing labels, its axis line
     * and horizontal grid lines, so the only value scale is on the right.
     */
    public static void setBarChart2(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setPinchZoom(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        // With full-bar highlighting off, a tap on a stacked bar highlights only the touched
        // segment, not the whole stack.
        barChart.setHighlightFullBarEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //x轴标签在底部显示
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //x轴标签颜色
        xAxis.setTextSize(8);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        YAxis y = barChart.getAxisLeft();
        y.setEnabled(false);

        y.setDrawGridLines(false);
        y.setAxisMinimum(0f);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setGranularity(1f);
        rightAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        rightAxis.setDrawLabels(true);
        rightAxis.setAxisMinimum(0f);
        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Bar preset for a draggable chart with no y labels on either side. It draws an x axis line,
     * shows "暂无数据.." while empty, and a tap on a stacked bar highlights the whole stack.
     */
    public static void setBarChart3(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setPinchZoom(true);
        barChart.setTouchEnabled(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setHighlightFullBarEnabled(true);
        // Only 10 dp of extra bottom space here, against 25 in setBarChart and setBarChart1.
        barChart.setExtraBottomOffset(10);
        barChart.setNoDataText("暂无数据..");
        barChart.setDragEnabled(true);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //x轴标签在底部显示
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //x轴标签颜色
        xAxis.setTextSize(10);
        xAxis.setDrawAxisLine(true);

        xAxis.setDrawGridLines(false);
        YAxis y = barChart.getAxisLeft();
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);
        y.setDrawAxisLine(false);
        // Both y axes keep their zero minimum but hide their labels, so values are shown only by
        // the bars and by any value text the data sets draw.
        y.setDrawLabels(false);
        y.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        y.setAxisMinimum(0f);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        rightAxis.setAxisMinimum(0f);

        // Widens the x range by half a bar width at each end, so the first and last bars are drawn
        // whole instead of cut at the edges.
        barChart.setFitBars(true);

        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Default bar preset. It has the same settings as setBarChart1, plus a "加载中..." message that
     * the chart shows until data is set.
     */
    public static void setBarChart(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setExtraBottomOffset(25);
        barChart.setDrawValueAboveBar(true);
        barChart.setDrawValueAboveBar(true);
        barChart.setNoDataText("加载中...");  //显示无数据提示
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //x轴标签在底部显示
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //x轴标签颜色
        xAxis.setTextSize(8);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        YAxis y = barChart.getAxisLeft();
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);
        y.setDrawAxisLine(false);
        y.setGranularity(1f);
        y.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        y.setDrawLabels(true);
        y.setAxisMinimum(0f);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGranularity(1f);
        rightAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        rightAxis.setDrawLabels(true);
        rightAxis.setAxisMinimum(0f);
        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Line chart preset with a marker shown on tap and a left value axis from zero. When isCanShow
     * is true it adds a dashed red limit line at 80 labelled "超预警值". The right axis draws no line
     * or labels.
     */
    public static void setLineChart4(LineChart lineChart, boolean isCanShow) {
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setNoDataText("暂无数据...");  //显示无数据提示
        //自定义的气泡悬停显示
        lineChart.setMarker(new MPChartMarkerView(lineChart.getContext(),R.layout.custom_marker_view));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(10);
        xAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //x轴标签颜色

        //预警值
        LimitLine ll = new LimitLine(80f, "超预警值");
        ll.setLineWidth(1f);
        // Dashes are 10 long with 10-long gaps and phase 0, so the pattern begins with a full
        // dash.
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLineColor(Color.RED);
        ll.setTextColor(Color.RED);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The LimitLine is built either way, and the flag alone decides whether it is attached to
        // the axis.
        if (isCanShow) {
            leftAxis.addLimitLine(ll);
        }
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGranularity(1f);
        leftAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(6);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularity(1f);
        rightAxis.setTextColor(ColorTemplate.rgb("#AEAEAE"));  //y轴标签颜色
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextSize(6);
        Legend l = lineChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // Places the legend below the plot at the bottom-left, outside the plot area rather than
        // over the lines.
        l.setDrawInside(false);

        // Offsets are in left, top, right, bottom order; the 15 at the bottom leaves room for the
        // legend under the x labels.
        lineChart.setExtraOffsets(5f, 10f, 5f, 15f);
        lineChart.animateX(1500);
    }


    /**
     * Despite its name, this configures a PieChart as a donut. It draws white slice labels at size
     * 8 and a hole of 45% of the radius inside a 48% translucent circle. Touch rotation is
     * enabled, and a vertical legend with circle icons sits at the top right, outside the pie.
     */
    public static void setLineChart5(PieChart chart1) {
        chart1.setUsePercentValues(true);
        chart1.getDescription().setEnabled(false);
        // The 30 on the right side reserves room for the vertical legend placed at the top right
        // outside the chart.
        chart1.setExtraOffsets(10f, 10f, 30f, 10f);

        chart1.setDrawEntryLabels(true);
        chart1.setEntryLabelTextSize(8f);
        chart1.setEntryLabelColor(Color.WHITE);
        chart1.setUsePercentValues(false);
        chart1.setDrawHoleEnabled(true);
        chart1.setHoleRadius(45f);
        // The translucent circle shows only where it is larger than the hole, so 48 against 45
        // gives a thin band of 3% of the radius around the hole.
        chart1.setTransparentCircleRadius(48f);
        chart1.setDrawCenterText(true);
        chart1.setNoDataText("加载中..."); // 没数据时显示文字
        chart1.setRotationAngle(0);
        chart1.setRotationEnabled(true);

        Legend l = chart1.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setFormSize(10); //点大小
        l.setXEntrySpace(2f);  //横向间距
        l.setYEntrySpace(2f);   //纵向间距
        // With word wrap on, long legend labels break onto extra lines instead of running past the
        // chart edge.
        l.setWordWrapEnabled(true); //false 限制一行显示
        //设置图例方向
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.CIRCLE);
    }
}
