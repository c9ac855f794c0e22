package com.aldevio.adapter;

import android.graphics.Color;

import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The first-level categories on the left of the category screen; the selectPos row is blue on white
 * and shows a marker.
 */
public class ClassifyLeftAdapter extends BaseQuickAdapter<ClasslfyRsp, BaseViewHolder> {

    private int selectPos = 0;

    public ClassifyLeftAdapter() {
        super(R.layout.item_sort);
    }

    /**
     * Only records the position; the caller refreshes with notifyDataSetChanged.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasslfyRsp item) {
        boolean selected = helper.getAdapterPosition() == selectPos;
        helper.setText(R.id.tv_title, item.getName());
        helper.setTextColor(R.id.tv_title, selected ? Color.parseColor("#3F7BFF") : Color.parseColor("#333333"));
        helper.setGone(R.id.img_01, selected);
        helper.itemView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
    }
}
