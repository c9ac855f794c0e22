// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// the base of bar and line charts: keeps the axes, takes the zoom/drag settings (no gestures here), and draws the values as
// plain text rows, one per x position. Not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row i shows the x label of the i-th smallest x value, then each data set's value there (a small
 * square in the set's colour, the set's label and the formatted value). Tapping a row picks the
 * first data set's value in it.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    private final Paint mSwatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Empty body: in MPAndroidChart this makes a pinch scale the x and y axes together, and here
     * it changes nothing.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Empty body: the library's double-tap zoom, on by default there, has no counterpart here.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Empty body: the library draws a filled grid background behind the data when this is on, and
     * nothing here does.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Empty body: the library's touch dragging (panning) of the chart does not exist here.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * The distinct x values of all data sets, smallest first.
     */
    private List<Float> xValues() {
        List<Float> xs = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Float x = set.getEntryForIndex(i).getX();
                if (!xs.contains(x)) {
                    xs.add(x);
                }
            }
        }
        Collections.sort(xs);
        return xs;
    }

    private float minRowHeight() {
        return Utils.convertDpToPixel(18f);
    }

    private float rowHeight(int rows) {
        RectF c = getContentRect();
        return rows <= 0 ? 0f : Math.max(c.height() / rows, minRowHeight());
    }

    private int visibleRows(int rows) {
        float h = rowHeight(rows);
        // The small margin keeps an exact fit (height / rows) from rounding down to one row less.
        return h <= 0f ? 0 : Math.min(rows, (int) (getContentRect().height() / h + 1e-3f));
    }

    private static Entry entryAt(IDataSet<? extends Entry> set, float x) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (Float.compare(e.getX(), x) == 0) {
                return e;
            }
        }
        return null;
    }

    private String xLabel(float x) {
        IAxisValueFormatter f = mXAxis.getValueFormatter();
        return f != null ? f.getFormattedValue(x, mXAxis) : plainNumber(x);
    }

    private String valueText(IDataSet<? extends Entry> set, int index, Entry e) {
        IValueFormatter f = set.getValueFormatter();
        String value = f != null ? f.getFormattedValue(e.getY(), e, index, getViewPortHandler()) : plainNumber(e.getY());
        String label = set.getLabel();
        return label == null || label.length() == 0 ? value : label + " " + value;
    }

    /**
     * Whole numbers without decimals, others with one, e.g. 12 and 3.5.
     */
    private static String plainNumber(float v) {
        if (v == (long) v) {
            return String.valueOf((long) v);
        }
        return String.format(java.util.Locale.US, "%.1f", v);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<Float> xs = xValues();
        RectF c = getContentRect();
        int visible = visibleRows(xs.size());
        if (visible <= 0) {
            return;
        }
        float rowH = rowHeight(xs.size());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float swatch = Utils.convertDpToPixel(8f);
        float gap = Utils.convertDpToPixel(6f);
        float valuesLeft = c.left + c.width() * 0.4f;
        int dataSetCount = mData.getDataSetCount();
        for (int row = 0; row < visible; row++) {
            float x = xs.get(row);
            float centerY = c.top + rowH * row + rowH / 2f;
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            mTextPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(xLabel(x), c.left, baseline, mTextPaint);
            float left = valuesLeft;
            for (int s = 0; s < dataSetCount; s++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
                Entry e = entryAt(set, x);
                if (e == null) {
                    continue;
                }
                mSwatchPaint.setColor(set.getColor());
                canvas.drawRect(left, centerY - swatch / 2f, left + swatch, centerY + swatch / 2f, mSwatchPaint);
                left += swatch + gap / 2f;
                String text = valueText(set, s, e);
                mTextPaint.setColor(0xFF333333);
                canvas.drawText(text, left, baseline, mTextPaint);
                left += mTextPaint.measureText(text) + gap;
            }
        }
        if (visible < xs.size()) {
            mTextPaint.setColor(0xFF999999);
            canvas.drawText("…", c.left, c.bottom, mTextPaint);
        }
        mTextPaint.setColor(0xFF999999);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // The x argument is never read, so a row is picked from y alone, while the library's
        // highlighter finds the entry nearest the touch on the chart's axes.
        if (mData == null) {
            return null;
        }
        List<Float> xs = xValues();
        RectF c = getContentRect();
        int visible = visibleRows(xs.size());
        if (visible <= 0 || y < c.top) {
            return null;
        }
        int row = (int) ((y - c.top) / rowHeight(xs.size()));
        if (row >= visible) {
            return null;
        }
        float value = xs.get(row);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            Entry e = entryAt(mData.getDataSetByIndex(s), value);
            if (e != null) {
                return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }
}
