package com.aldevio.adapter;

import com.aldevio.bean.response.BalanceRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A row of the credit record: the item, the time and the amount changed.
 */
public class BalanceTopAdapter extends BaseQuickAdapter<BalanceRsp.DayDataBean, BaseViewHolder> {

    public BalanceTopAdapter() {
        super(R.layout.item_balance);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRsp.DayDataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getTime());
        helper.setText(R.id.tv_money, item.getMoney());
    }
}
