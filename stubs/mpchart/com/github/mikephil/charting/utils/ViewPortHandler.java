// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// keeps the chart's size and the content area inside its offsets. Not the library's code.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's drawing area. Until the chart has a size the content area is empty, so every
 * content* value is 0.
 */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    /**
     * Places the content area inside the chart, the given pixels in from each edge. Nothing is set
     * while the chart has no size.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        if (mChartWidth <= 0 || mChartHeight <= 0) {
            mContentRect.setEmpty();
            return;
        }
        mContentRect.set(offsetLeft, offsetTop,
                Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    /** The space above the content area (0 while the chart has no size). */
    public float offsetTop() {
        return mContentRect.top;
    }

    /** The space below the content area (0 while the chart has no size). */
    public float offsetBottom() {
        return mContentRect.isEmpty() ? 0 : mChartHeight - mContentRect.bottom;
    }
}
