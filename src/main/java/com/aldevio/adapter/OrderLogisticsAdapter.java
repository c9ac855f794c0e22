/*
 * Lists logistics tracking stations, each row showing the state description, the station text and
 * its time. Only the first row is highlighted.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.OrderDetails;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderLogisticsAdapter extends BaseQuickAdapter<OrderDetails.LogisticsBean.StationBean, BaseViewHolder> {

    public OrderLogisticsAdapter() {
        super(R.layout.item_logistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetails.LogisticsBean.StationBean station) {
        helper.setText(R.id.tv03, station.getStateDesc());
        helper.setText(R.id.tv04, station.getAcceptStation());
        helper.setText(R.id.tv05, station.getAcceptTime());

        ImageView mImageView = helper.getView(R.id.img_01);
        // Only adapter position 0 gets the selected marker, so the data must be ordered with the
        // entry to highlight first.
        if (helper.getAdapterPosition() == 0) {
            mImageView.setSelected(true);
        } else {
            mImageView.setSelected(false);
        }

    }

}
