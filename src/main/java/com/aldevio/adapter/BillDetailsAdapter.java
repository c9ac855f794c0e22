package com.aldevio.adapter;

import com.aldevio.bean.response.FQBillDetailsRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One instalment in the instalment details: its number, due date, amount due and whether it is paid
 * off (status "1").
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
