package com.aldevio.view;

import android.content.Context;
import android.widget.TextView;

import com.aldevio.gcsshop.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The chart marker: when a point of the line is tapped, shows its value centred above the point.
 * The layout (R.layout.custom_marker_view) holds a TextView with id tvContent.
 */
public class MPChartMarkerView extends MarkerView {
    private final TextView tvContent;

    public MPChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Whole numbers like the value labels (YAxisValueFormatter): 3.7 shows "3", zero and
        // negatives show "0".
        float value = e.getY();
        tvContent.setText(value > 0 ? String.valueOf((int) value) : "0");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred horizontally, sitting just above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
