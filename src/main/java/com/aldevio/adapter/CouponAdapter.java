/*
 * Binds each CouponRsp to an item_cardcertificate row. The four text views come straight from the
 * item's preformatted text getters. The row background, inner background, text colours and
 * action-button background are picked from the item's status: exactly "2" gets the grey set
 * (img_item_bg_norml, item_layout_bg2, m_black6, bg_black), and any other status, null included,
 * gets the blue set.
 */
package com.aldevio.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldevio.bean.response.CouponRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponAdapter extends BaseQuickAdapter<CouponRsp, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_cardcertificate);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponRsp item) {

        helper.setText(R.id.tv_money, item.getReduction_text());
        helper.setText(R.id.tv_01, item.getDiscounts_text());
        helper.setText(R.id.tv_02, item.getTime_text());
        helper.setText(R.id.tv_go, item.getStatus_text());
        LinearLayout layout = helper.getView(R.id.layout_01);
        RelativeLayout relativeLayout = helper.getView(R.id.relat_01);
        TextView goView = helper.getView(R.id.tv_go);

        // Both branches set the same five properties because rows are recycled, so a view bound
        // earlier to a status-"2" coupon does not keep the grey style when reused. The
        // constant-first comparison sends a null status to the else branch instead of throwing.
        if ("2".equals(item.getStatus())) {
            layout.setBackgroundResource(R.drawable.img_item_bg_norml);
            relativeLayout.setBackgroundResource(R.drawable.item_layout_bg2);
            helper.setTextColor(R.id.tv_01, mContext.getResources().getColor(R.color.m_black6));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.m_black6));
            goView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_black));
        } else {
            layout.setBackgroundResource(R.drawable.img_item_bg);
            relativeLayout.setBackgroundResource(R.drawable.item_layout_bg);
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.m_blue2));
            helper.setTextColor(R.id.tv_01, mContext.getResources().getColor(R.color.m_blue2));
            goView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue));
        }
    }

}
