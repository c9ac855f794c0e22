// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a line chart view; drawn as the base's plain placeholder. Not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
