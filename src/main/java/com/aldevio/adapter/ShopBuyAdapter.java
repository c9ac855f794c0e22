package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.CommodityRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.utils.Utils;

/**
 * Lists the goods in an order being confirmed, showing name, attributes, quantity, a styled price
 * and a rounded image. Installment rows show only when the item has a period count, with the
 * per-installment amount, the count and the billing cycle. Both the period and cycle rows are
 * hidden and cleared otherwise, so recycled views never keep another item's installment text.
 */
public class ShopBuyAdapter extends BaseQuickAdapter<CommodityRsp.OrderGoods, BaseViewHolder> {

    public ShopBuyAdapter() {
        super(R.layout.item_confirmation_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityRsp.OrderGoods bean) {
        helper.setText(R.id.tv_title, bean.getGoods_name());
        helper.setText(R.id.tv_type, bean.getAttr_name());
        helper.setText(R.id.tv_num, "x" + bean.getNumber() + "件");
        // A null periods value throws here, so only an empty string counts as no installments.
        if (bean.getPeriods().isEmpty()) {
            helper.setGone(R.id.linear_layout_period, false);
            helper.setGone(R.id.linear_layout_cycle, false);
            helper.setText(R.id.tv_period, "");
            helper.setText(R.id.tv_cycle, "");
        } else {
            helper.setGone(R.id.linear_layout_period, true);
            helper.setGone(R.id.linear_layout_cycle, true);
            // For example, a stages money of 100 and periods "12" produce "100 x 12期".
            helper.setText(R.id.tv_period, bean.getStages_money() + " x " + bean.getPeriods() + "期");
            helper.setText(R.id.tv_cycle, bean.getCycle());
        }
        // The price is turned into text before setStringToBgSize styles it with the yen sign and
        // red color.
        helper.setText(R.id.tv_money, RxStringUtil.setStringToBgSize(false, "￥", bean.getPrice() + "", mContext.getString(R.string.m_red4), 18, true));
        GlideTools.Glide((ImageView) helper.getView(R.id.img_01), StringUtils.getUrl(bean.getImage_logo()), (int) Utils.convertDpToPixel(10));
    }
}
