/*
 * A horizontal bar chart that stops its parent from intercepting touches. dispatchTouchEvent
 * blocks the parent on every event. On moves, onTouchEvent decides again, based on the view's
 * scaleY and how far the finger has drifted vertically from the down point.
 */
package com.aldevio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public class MyHorizontalBarChart extends HorizontalBarChart {
    public MyHorizontalBarChart(Context context) {
        super(context);
    }

    public MyHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before onTouchEvent for each event, so the parent is blocked at the start of
        // every gesture.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Position of the last ACTION_DOWN, read on later moves.
     */
    PointF downPoint = new PointF();
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downPoint.x = event.getX();
                downPoint.y = event.getY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                Log.i("getScrollY ", getScrollY() +"");
                // The parent stays blocked only when scaleY is above 1 and the vertical drift
                // exceeds 5 px. For example, with scaleY 1.0 every move releases the parent, while
                // scaleY 2 with a 10 px drift keeps it blocked.
                if (getScaleY() >1.0f&&(Math.abs(event.getY() - downPoint.y) > 5)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
        }

        // The chart's own touch handling still runs for every event.
        return super.onTouchEvent(event);
    }
}
