/*
 * Sets each grid item's offsets so every column takes the same share of the spacing. With
 * includeEdge, spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30: each
 * item loses 40 px and each gap between items is 30. Without the edge, they get 0/20, 10/10 and
 * 20/0.
 */
package com.aldevio.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a grid list. With includeEdge true the outer edges get spacing too; with hasHeader
 * true item 0 is a full-width header and gets none.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean hasHeader;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, false);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasHeader) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The header at position 0 gets no offsets; later items shift down one, so column counting
        // starts after it.
        if (hasHeader) {
            if (position == 0) {
                return;
            }
            position--;
        }
        // NO_POSITION (-1), which becomes -2 with a header, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // With the edge, the first row also gets spacing above it and every row gets spacing
            // below.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without the edge, only rows after the first get spacing above them.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
