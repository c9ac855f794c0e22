// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a set of bars. Not the library's code.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
