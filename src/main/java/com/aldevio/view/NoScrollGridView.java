/*
 * A GridView that measures to the full height of its rows and ignores move gestures, so it never
 * scrolls itself and can sit inside a scrolling parent.
 */
package com.aldevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec. Together with
        // AT_MOST, it lets the grid measure every row instead of clipping them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Consuming ACTION_MOVE without passing it on stops the grid from scrolling, while
            // down and up events still reach the items.
            return true;//禁止Grideview滑动
        }
        return super.dispatchTouchEvent(ev);
    }
}
