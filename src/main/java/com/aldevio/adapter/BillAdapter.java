package com.aldevio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aldevio.bean.response.BIllInfoRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A month of the yearly bill: the month, the amount due, the state and a check box; 「明细」 is a child
 * click (it opens that month's instalments). A settled month (status "1") shows no check box.
 */
public class BillAdapter extends BaseQuickAdapter<BIllInfoRsp.MonthDataBean, BaseViewHolder> {

    public BillAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, BIllInfoRsp.MonthDataBean item) {
        helper.setText(R.id.tv_date, item.date);
        helper.setText(R.id.tv_money, "￥" + item.getRepay());
        helper.setText(R.id.tv_status, item.getStatus_desc());
        ImageView imageView = helper.getView(R.id.img_icon);
        imageView.setVisibility("1".equals(item.getStatus()) ? View.INVISIBLE : View.VISIBLE);
        imageView.setSelected(item.isSelected());
        imageView.setImageResource(item.isSelected() ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        helper.addOnClickListener(R.id.tv_detail);
    }
}
