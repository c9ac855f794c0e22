// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// the axis label formatter the app implements. Not the library's code.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
