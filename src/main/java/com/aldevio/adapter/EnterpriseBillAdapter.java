/*
 * Renders each stage entry of an enterprise bill as an item_enterprisebill row with goods name,
 * billing cycle, latest date and total repayment, plus a selection icon. Taps on the icon and the
 * pay button go to the adapter's child-click listener, so the hosting screen decides what
 * selecting or paying does.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.EnterpriseBillRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EnterpriseBillAdapter extends BaseQuickAdapter<EnterpriseBillRsp.StageDataBean, BaseViewHolder> {
    public EnterpriseBillAdapter() {
        super(R.layout.item_enterprisebill);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseBillRsp.StageDataBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name());
        // Cycle text is start, "至", then end, e.g. start "S" and end "E" give "S至E".
        helper.setText(R.id.tv_type2, item.getTime_cycle_start() + "至" + item.getTime_cycle_end());
        helper.setText(R.id.tv_date, item.getLatest_time());
        helper.setText(R.id.tv_money,"￥"+item.getAll_repay());

        ImageView imageView= helper.getView(R.id.img_icon);
        // Only isSelect == 1 counts as selected and any other value clears it, so a recycled icon
        // never keeps a previous item's state.
        if (item.isSelect==1)
            imageView.setSelected(true);
        else
            imageView.setSelected(false);
        helper.addOnClickListener(R.id.img_icon);
        helper.addOnClickListener(R.id.tv_pay);
    }
}
