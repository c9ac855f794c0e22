/*
 * Binds product summaries to goods cards with name, sales count, price and an image with 5dp
 * corners. The layout is either passed in by the caller or defaults to item_goods. A layout passed
 * in must contain tv_title, tv_num, tv_money and img_01, because convert looks those views up by
 * id.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.utils.Utils;

public class HomeHotListAdapter extends BaseQuickAdapter<ProduceInfoRsp, BaseViewHolder> {

    public HomeHotListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeHotListAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceInfoRsp item) {
        helper.setText(R.id.tv_title, item.getGoods_name());
        // Sales of 10000 or more are shown in units of 10000 with one decimal, e.g. 12345 gives
        // 1.2345 and "已售1.2w件". Smaller counts show the raw string. A non-numeric value makes
        // parseInt throw NumberFormatException.
        int num=Integer.parseInt(item.getSales_volume());
        if (num>=10000){
            double n= num / 10000.0;
            helper.setText(R.id.tv_num, "已售"+String.format("%.1f", n)+"w件");
        }else{
            helper.setText(R.id.tv_num, "已售"+item.getSales_volume() + "件");
        }

        // A stag of "1" shows the stag price, and any other value shows the goods price.
        if ("1".equals(item.getStag())) {
            helper.setText(R.id.tv_money, item.getStag_price()+ "");
        }else{
            helper.setText(R.id.tv_money, item.getGoods_price()+ "");
        }
        ImageView imageView= helper.getView(R.id.img_01);
        GlideTools.Glide(imageView,StringUtils.getUrl(item.getImages()),(int) Utils.convertDpToPixel(5)
        );
    }
}
