// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// the type of a line chart's data sets. Not the library's code.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
