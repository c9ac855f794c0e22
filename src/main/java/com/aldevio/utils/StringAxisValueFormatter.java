/*
 * Maps an axis value to the list string at its truncated index, so 2.7 shows entry 2; values below
 * zero or past the list end get an empty label.
 */
package com.aldevio.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs) {
        mStrs = strs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (value >= 0 && value < mStrs.size()) {
            return mStrs.get((int) value);
        } else {
            return "";
        }
    }
}
