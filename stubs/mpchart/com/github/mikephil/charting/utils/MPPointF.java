// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a plain point, as marker offsets use it. Not the library's code.
package com.github.mikephil.charting.utils;

/**
 * A point in pixels.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
