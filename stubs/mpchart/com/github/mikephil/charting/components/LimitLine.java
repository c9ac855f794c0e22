// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a limit line's settings (value, label, dash, colours), taken and not drawn. Not the library's code.
package com.github.mikephil.charting.components;

/**
 * A line at a fixed value of an axis, with a label.
 */
public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }

    public LimitLine(float limit, String label) {
    }

    public void setLineWidth(float width) {
    }

    public void setLineColor(int color) {
    }

    /**
     * Dashes lineLength long with gaps spaceLength long, starting at phase.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }
}
