// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// which value was picked on a chart. Not the library's code.
package com.github.mikephil.charting.highlight;

/**
 * A picked value: its x and y and the index of its data set.
 */
public class Highlight {
    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
