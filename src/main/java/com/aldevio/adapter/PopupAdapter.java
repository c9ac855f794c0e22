/*
 * Shows a list of titles in item_sort rows. A marker image is visible only on the row whose
 * adapter position equals selectPos. The no-argument constructor fills the list from
 * TestData.getData().
 */
package com.aldevio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aldevio.bean.response.HomeTopInfo;
import com.aldevio.gcsshop.R;
import com.aldevio.utils.TestData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<HomeTopInfo, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row shows the marker. setSelectPos only stores the value, so the
     * adapter must be refreshed for the marker to move.
     */
    private int selectPos = 0;

    public PopupAdapter(List<HomeTopInfo> data) {
        super(R.layout.item_sort, data);
    }

    public PopupAdapter() {
        super(R.layout.item_sort, TestData.getData());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopInfo info) {
        helper.setText(R.id.tv_title, info.title);

        ImageView imageView = helper.getView(R.id.img_01);
        if (selectPos == helper.getAdapterPosition()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
