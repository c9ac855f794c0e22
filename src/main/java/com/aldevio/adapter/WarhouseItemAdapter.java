/*
 * Shows a plain list of strings, setting each one as the text of id_circle_item in an
 * item_warehousetext row, with no formatting or click handling.
 */
package com.aldevio.adapter;

import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WarhouseItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WarhouseItemAdapter() {
        super(R.layout.item_warehousetext);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.id_circle_item,item);
    }
}
