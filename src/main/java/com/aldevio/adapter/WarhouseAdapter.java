/*
 * Renders each WarehouseRsp as one item_store_keeper row showing mobile and name, and registers
 * tv_remove and iv_call as child click targets.
 */
package com.aldevio.adapter;

import com.aldevio.bean.response.WarehouseRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WarhouseAdapter extends BaseQuickAdapter<WarehouseRsp, BaseViewHolder> {

    public WarhouseAdapter() {
        super(R.layout.item_store_keeper);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehouseRsp item) {
        helper.setText(R.id.tv_phone, "库员工:" + item.getUmobile());
        helper.setText(R.id.tv_help, item.getUname());
        // Registered ids are reported through BaseQuickAdapter's item-child click listener
        // together with the row position.
        helper.addOnClickListener(R.id.tv_remove);
        helper.addOnClickListener(R.id.iv_call);
    }

}
