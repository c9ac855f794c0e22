// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a y axis' settings. Not the library's code.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setDrawZeroLine(boolean enabled) {
    }
}
