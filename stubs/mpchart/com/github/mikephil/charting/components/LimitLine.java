// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a limit line's settings (value, label, dash, colours), kept as set. Not the library's code.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A line at a fixed value of an axis, with a label.
 */
public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private int mLineColor = Color.RED;
    private float[] mDash;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_BOTTOM;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    /**
     * Dashes lineLength long with gaps spaceLength long, starting at phase.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }
}
