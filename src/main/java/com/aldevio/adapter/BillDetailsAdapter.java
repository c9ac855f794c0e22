package com.aldevio.adapter;

import com.aldevio.bean.response.FQBillDetailsRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分期详情里的一期：第几期、还款日、本期应还和是否已还清（status "1"）。
 */
public class BillDetailsAdapter extends BaseQuickAdapter<FQBillDetailsRsp.StagesDataBean, BaseViewHolder> {

    public BillDetailsAdapter() {
        super(R.layout.item_bill_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, FQBillDetailsRsp.StagesDataBean item) {
        boolean paid = "1".equals(item.getStatus());
        helper.setText(R.id.tv_title, "第" + item.getStage() + "期");
        helper.setText(R.id.tv_date, item.getLatest_time());
        helper.setText(R.id.tv_money, "￥" + item.need_pay);
        helper.setText(R.id.tv_status, paid ? "已还清" : "去还款");
        helper.setTextColor(R.id.tv_status, paid ? 0xFF999999 : 0xFF3F7BFF);
    }
}
