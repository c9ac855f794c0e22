/*
 * Formats chart value labels as whole numbers, showing zero for non-positive values.
 */
package com.aldevio.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The int cast truncates, so 3.9 shows "3" and -2.5 shows "0".
        String formattedVlue= (value > 0 ? "" + (int) value : "0");
        return ""+formattedVlue;
    }
}
