package com.aldevio.adapter;

import android.graphics.Color;

import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分类页左侧的一级分类，selectPos 行白底蓝字并显示标记。
 */
public class ClassifyLeftAdapter extends BaseQuickAdapter<ClasslfyRsp, BaseViewHolder> {

    private int selectPos = 0;

    public ClassifyLeftAdapter() {
        super(R.layout.item_sort);
    }

    /**
     * 只记录位置，调用方需 notifyDataSetChanged 刷新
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
