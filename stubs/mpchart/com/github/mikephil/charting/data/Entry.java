// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// one value of a chart. Not the library's code.
package com.github.mikephil.charting.data;

/**
 * A value at position x with height y, and any object the caller rides along with it.
 */
public class Entry {
    private final float mX;
    private final float mY;
    private final Object mData;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
