/*
 * Shows stock items in item_stock_edit rows with title, model type, depot, update time, store
 * count and a selection icon whose state follows isSelect. Taps on the icon go to the adapter's
 * child-click listener, so the host toggles isSelect and refreshes the row.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsEditAdapter extends BaseQuickAdapter<GoodsRsp,BaseViewHolder> {

    public GoodsEditAdapter() {
        super(R.layout.item_stock_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsRsp item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_type, item.getModel_type());
        helper.setText(R.id.tv_project, item.getDepot());
        helper.setText(R.id.tv_date, item.getUpdatetime());
        helper.setText(R.id.tv_stock,item.getStore()+"");
        ImageView imageView= helper.getView(R.id.img_icon);
        // Only 1 means selected, and every other value clears the state left on a recycled icon.
        if (item.isSelect==1)
            imageView.setSelected(true);
        else
            imageView.setSelected(false);
        helper.addOnClickListener(R.id.img_icon);
    }
}
