// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a bar chart's data. Not the library's code.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
