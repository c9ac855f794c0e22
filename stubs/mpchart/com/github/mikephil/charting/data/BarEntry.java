// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// one bar. Not the library's code.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
