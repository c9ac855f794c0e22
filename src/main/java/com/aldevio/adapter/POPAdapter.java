/*
 * Builds each tag cell of the filter popup as a plain TextView made in code. It reuses the view
 * the grid hands back and redraws the colours from the tag's isSelect flag on every call, so a
 * change of selection shows once the grid redraws.
 */
package com.aldevio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldevio.bean.response.TagRsp;
import com.aldevio.toolslibrary.RxDisplayUtils;

import java.util.List;

/**
 * The tag grid of the filter popup (分期 / 不分期); a selected tag gets a blue border.
 */
public class POPAdapter extends BaseAdapter {

    private List<TagRsp> list;
    private Context context;

    public POPAdapter(List<TagRsp> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public TagRsp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Size, centring and text size are set only when a new view is made; a recycled view
        // already has them.
        if (textView == null) {
            textView = new TextView(context);
            int height = RxDisplayUtils.dp2px(context, 32);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        TagRsp tag = getItem(position);
        boolean select = tag.isSelect();
        // A new background is built on each call because a recycled view may have shown a tag in
        // the other state; the radius of 8 and the stroke of 2 are in pixels.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8);
        background.setColor(select ? Color.parseColor("#EAF1FF") : Color.parseColor("#F2F2F2"));
        background.setStroke(2, select ? Color.parseColor("#3F7BFF") : Color.parseColor("#F2F2F2"));
        textView.setBackground(background);
        textView.setTextColor(select ? Color.parseColor("#3F7BFF") : Color.parseColor("#333333"));
        textView.setText(tag.getContent());
        return textView;
    }
}
