// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// the selection callback the app implements. Not the library's code.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
