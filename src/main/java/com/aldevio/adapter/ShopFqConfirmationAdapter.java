/*
 * Binds each CommodityRsp.RepayBean to one item_confirmation_order2 row, filling text views with
 * the tag, goods name, chosen attribute, quantity, bill cycle and installment line, then loading
 * the item's logo through GlideTools.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.CommodityRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopFqConfirmationAdapter extends BaseQuickAdapter<CommodityRsp.RepayBean, BaseViewHolder> {

    public ShopFqConfirmationAdapter() {
        super(R.layout.item_confirmation_order2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityRsp.RepayBean item) {
        // Values are joined straight into strings, so a null value shows as the text null in the
        // row.
        helper.setText(R.id.tv_tag, "(" + item.getTag() + ")");
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_type, "已选:" + item.getAttr_name());
        helper.setText(R.id.tv_num, "x" + item.getNumber() + "件");
        helper.setText(R.id.tv_date, "账单周期:" + item.getCycle());
        // Installment line is per-period money, x, then the period count; stages money 100 and
        // periods 12 give ￥100x12期.
        helper.setText(R.id.tv_fq, "￥" + item.getStages_money() + "x" + item.getPeriods() + "期");
        // Price is passed with the currency sign, the m_black colour string and size 18 to
        // RxStringUtil.setStringToBgSize.
        helper.setText(R.id.tv_money, RxStringUtil.setStringToBgSize(false
                , "￥", "" + item.getPrice()
                , mContext.getString(R.string.m_black)
                , 18
                , true));
        ImageView bibImg = helper.getView(R.id.img_01);
        // image_logo is passed through StringUtils.getUrl before GlideTools loads it into img_01.
        GlideTools.Glide(StringUtils.getUrl(item.getImage_logo()), bibImg);
    }


}
