/*
 * Binds product summaries to item_goods cards with name, sales count, price, an optional tv_fq
 * marker and an image rounded by 5dp.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeListAdapter extends BaseQuickAdapter<ProduceInfoRsp, BaseViewHolder> {
    public HomeListAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceInfoRsp item) {
        helper.setText(R.id.tv_title, item.getGoods_name());
        // Sales of 10000 or more become one-decimal units of 10000, e.g. 25000 gives "已售2.5w件". A
        // non-numeric sales string throws NumberFormatException from parseInt.
        int num=Integer.parseInt(item.getSales_volume());
        if (num>=10000){
            double n= num / 10000.0;
            helper.setText(R.id.tv_num, "已售"+String.format("%.1f", n)+"w件");
        }else{
            helper.setText(R.id.tv_num, "已售"+item.getSales_volume() + "件");
        }

        // In this library setGone(id, true) shows the view and false sets it to GONE. So a stag of
        // "1" shows tv_fq with the stag price, and any other value hides tv_fq and shows the goods
        // price.
        if ("1".equals(item.getStag())) {
            helper.setGone(R.id.tv_fq, true);
            helper.setText(R.id.tv_money, item.getStag_price());
        }else{
            helper.setGone(R.id.tv_fq, false);
            helper.setText(R.id.tv_money, item.getGoods_price());
        }
        ImageView imageView= helper.getView(R.id.img_01);
        GlideTools.Glide(imageView,StringUtils.getUrl(item.getImages()),RxDisplayUtils.dp2px(mContext, 5));
    }
}
