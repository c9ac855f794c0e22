// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// what a chart reads from any data set. Not the library's code.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();

    IValueFormatter getValueFormatter();
}
