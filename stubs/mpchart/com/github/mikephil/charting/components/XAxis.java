// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// the x axis' settings. Not the library's code.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
