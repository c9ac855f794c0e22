/*
 * Binds each GoodsRsp to an item_stock_goods row: the title, the store count as text, and a
 * progress bar whose progress is store and whose maximum is change_store.
 */
package com.aldevio.gcsshop.stock;

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 库存商品
 */
public class StockGoodsAdapter extends BaseQuickAdapter<GoodsRsp, BaseViewHolder> {

    public StockGoodsAdapter() {
        super(R.layout.item_stock_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsRsp item) {
        helper.setText(R.id.tv_goods_name, item.getTitle());
        // Concatenating with "" sets the int as text rather than passing it as a string resource
        // id.
        helper.setText(R.id.tv_goods_amount, "" + item.getStore());
        helper.setProgress(R.id.pb_goods_amount, item.getStore(), item.getChange_store());
    }
}
