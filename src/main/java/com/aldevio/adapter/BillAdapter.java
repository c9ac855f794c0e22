package com.aldevio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aldevio.bean.response.BIllInfoRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 年度账单的一个月：月份、应还金额、状态和勾选框；「明细」是子控件点击（打开当月分期）。
 * 已结清（status "1"）的月份不显示勾选框。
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
