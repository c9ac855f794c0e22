// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// settings shared by the chart's parts (axes, legend, description, limit lines). Not the library's code.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Enabled state, text colour and text size (in dp) of a chart part.
 */
public abstract class ComponentBase {
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
    }
}
