/*
 * Binds CouponRsp items to item_cardcertificate rows in one of two modes fixed by the constructor
 * tag. With tag "0", each row shows a claim state taken from get_type: "1" gets the grey style and
 * "已领取", and any other value gets the blue style and "立即领取". With any other tag, null included,
 * only the button text is set, to "立即使用". Backgrounds and colours are then left as the layout or
 * an earlier binding set them.
 */
package com.aldevio.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldevio.bean.response.CouponRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsCouponAdapter extends BaseQuickAdapter<CouponRsp, BaseViewHolder> {

    private String tag;

    public GoodsCouponAdapter(String tag) {
        super(R.layout.item_cardcertificate);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponRsp item) {

        helper.setText(R.id.tv_money, item.getReduction_text());
        helper.setText(R.id.tv_01, item.getDiscounts_text());
        helper.setText(R.id.tv_02, item.getTime_text());
        if ("0".equals(tag)) {
            LinearLayout layout = helper.getView(R.id.layout_01);
            RelativeLayout relativeLayout = helper.getView(R.id.relat_01);
            TextView goView = helper.getView(R.id.tv_go);
            // Both branches set backgrounds, colours, button text and button background, so a
            // recycled row takes its new item's style. A null get_type falls to the blue branch.
            if ("1".equals(item.get_type)) {
                layout.setBackgroundResource(R.drawable.img_item_bg_norml);
                relativeLayout.setBackgroundResource(R.drawable.item_layout_bg2);
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.m_black6));
                helper.setTextColor(R.id.tv_01, mContext.getResources().getColor(R.color.m_black6));
                goView.setText("已领取");
                goView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_black));
            } else {
                layout.setBackgroundResource(R.drawable.img_item_bg);
                relativeLayout.setBackgroundResource(R.drawable.item_layout_bg);
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.m_blue2));
                helper.setTextColor(R.id.tv_01, mContext.getResources().getColor(R.color.m_blue2));
                goView.setText("立即领取");
                goView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue));
            }
        } else {
            helper.setText(R.id.tv_go, "立即使用");
        }
    }

}
