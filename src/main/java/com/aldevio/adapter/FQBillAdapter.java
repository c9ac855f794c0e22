/*
 * Binds installment-bill stage entries to item_fqbill rows with goods name, cycle, latest date,
 * order number, total repayment, period and a selection icon. Clicks on the cancel, pay and icon
 * views go to the adapter's child-click listener, and the host handles them.
 */
package com.aldevio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aldevio.bean.response.FqBillInfoRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FQBillAdapter extends BaseQuickAdapter<FqBillInfoRsp.StageDataBean, BaseViewHolder> {

    public FQBillAdapter() {
        super(R.layout.item_fqbill);
    }

    @Override
    protected void convert(BaseViewHolder helper, FqBillInfoRsp.StageDataBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_type2, item.getTime_cycle_start() + "至" + item.getTime_cycle_end());
        helper.setText(R.id.tv_date, item.getLatest_time());
        helper.setText(R.id.tv_order_sn, item.getOrderSn());
        helper.setText(R.id.tv_money, "￥" + item.all_repay);
        helper.setText(R.id.tv_period, item.getPeriods());
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_pay);
        ImageView imageView = helper.getView(R.id.img_icon);
        // The selection icon is hidden when stageStatus is 1 and shown for any other value. Its
        // click listener is registered either way, but a GONE view receives no taps.
        imageView.setVisibility(item.getStageStatus() == 1 ? View.GONE : View.VISIBLE);
        if (item.isSelect)
            imageView.setSelected(true);
        else
            imageView.setSelected(false);
        helper.addOnClickListener(R.id.img_icon);
    }
}
