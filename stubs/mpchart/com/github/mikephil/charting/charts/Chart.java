// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// a chart view that keeps the data and settings it is given and draws a plain placeholder (a light
// box with the no-data text, or the values as text rows). Not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of every chart. A tap picks a value through getHighlightByTouchPoint (none here; the
 * bar/line base picks by text row), tells the selection listener and shows the marker there.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private static final int BACKGROUND_COLOR = 0xFFF7F7F7;
    private static final int BORDER_COLOR = 0xFFE0E0E0;
    private static final int TEXT_COLOR = 0xFF999999;

    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * The library's default no-data text is "No chart data available."; this stub starts with a
     * different text.
     */
    private String mNoDataText = "暂无数据";
    private boolean mTouchEnabled = true;
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;
    private float mHighlightPx;
    private float mHighlightPy;

    private final Paint mBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(BACKGROUND_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(BORDER_COLOR);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * Extra room around the content, in dp: left, top, right and bottom.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
        calculateOffsets();
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
        calculateOffsets();
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * Keeps the data, drops any picked value and redraws.
     */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Forgets the data; the no-data text shows again.
     */
    public void clear() {
        setData(null);
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /**
     * Lays the content out again after the data changed, then redraws.
     */
    public void notifyDataSetChanged() {
        calculateOffsets();
        invalidate();
    }

    /**
     * The placeholder has nothing to animate: it redraws at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    private void calculateOffsets() {
        float pad = Utils.convertDpToPixel(8f);
        // The library sizes the content area around the legend and axis labels; this stub uses
        // only a fixed 8 dp pad plus the extra offsets.
        mViewPortHandler.restrainViewPort(
                pad + Utils.convertDpToPixel(mExtraLeftOffset),
                pad + Utils.convertDpToPixel(mExtraTopOffset),
                pad + Utils.convertDpToPixel(mExtraRightOffset),
                pad + Utils.convertDpToPixel(mExtraBottomOffset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mBorderPaint.getStrokeWidth() / 2f;
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroundPaint);
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mBorderPaint);
        if (isEmpty()) {
            drawCenteredText(canvas, mNoDataText);
            return;
        }
        drawData(canvas);
        if (mMarker != null && mHighlight != null) {
            // The marker is drawn at the tap point that selectAt saved. The library draws it at
            // the picked entry's drawn position instead.
            mMarker.draw(canvas, mHighlightPx, mHighlightPy);
        }
    }

    /**
     * Draws the data as plain text. Here: the labels of the data sets, in the middle.
     */
    protected void drawData(Canvas canvas) {
        StringBuilder labels = new StringBuilder();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                if (labels.length() > 0) {
                    labels.append("  ");
                }
                labels.append(set.getLabel());
            }
        }
        drawCenteredText(canvas, labels.toString());
    }

    protected void drawCenteredText(Canvas canvas, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float x = (getWidth() - mTextPaint.measureText(text)) / 2f;
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, Math.max(0f, x), y, mTextPaint);
    }

    /**
     * The value at a touch point, or null when nothing is there.
     */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // When data is set, the library returns its highlighter's pick for the point. This base
        // always returns null, so a tap here only leads to onNothingSelected.
        return null;
    }

    /**
     * The entry a highlight names: the first entry of its data set with the highlight's x.
     */
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (Float.compare(e.getX(), h.getX()) == 0) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty() || (mSelectionListener == null && mMarker == null)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    performClick();
                    selectAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h != null ? getEntryForHighlight(h) : null;
        if (e == null) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = h;
            mHighlightPx = x;
            mHighlightPy = y;
            if (mMarker != null) {
                mMarker.refreshContent(e, h);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    protected RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }
}
