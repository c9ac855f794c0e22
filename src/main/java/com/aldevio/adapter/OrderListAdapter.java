/*
 * Renders order rows with goods name, chosen attributes, item count, a styled price, tag, status
 * text and a rounded product image. On every bind the row first registers child clicks for five
 * action buttons and hides all of them. The switch on the order's status code then reveals and
 * relabels only the buttons that status allows, so a recycled view never keeps buttons from a
 * previous order.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.InvoiceStatus;
import com.aldevio.bean.response.OrderListRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.utils.Utils;

public class OrderListAdapter extends BaseQuickAdapter<OrderListRsp, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderListRsp rsp) {
        helper.setText(R.id.tv_title, rsp.getGoods_name());
        helper.setText(R.id.tv_type, "已选:" + rsp.getAttr_name());
        helper.setText(R.id.tv_num, "共" + rsp.getNumber() + "件");
        // Concatenating with "" turns the price into text, whatever its numeric type, before it is
        // styled.
        helper.setText(R.id.tv_amount, RxStringUtil.setStringToBgSize(false, "￥", rsp.getPrice() + "", mContext.getString(R.string.m_red4), 24, true));
        helper.setText(R.id.tv_fq, rsp.getTag());
        helper.setText(R.id.tv_status, rsp.getStatus_desc());
        // The corner radius is 10 dp converted to pixels for the current screen density.
        GlideTools.Glide((ImageView) helper.getView(R.id.iv_goods_image), StringUtils.getUrl(rsp.getGoods_logo()), (int) Utils.convertDpToPixel(10));
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_remove);
        helper.addOnClickListener(R.id.tv_kp);
        helper.addOnClickListener(R.id.tv_invoice_details);
        helper.setGone(R.id.tv_cancel, false);
        helper.setGone(R.id.tv_pay, false);
        helper.setGone(R.id.tv_kp, false);
        helper.setGone(R.id.tv_remove, false);
        helper.setGone(R.id.tv_invoice_details, false);

        // The switch runs directly on rsp.status, so a null status throws NullPointerException
        // before any case. Unknown codes fall to default and leave every action button hidden.
        switch (rsp.status) {
            case "0":
                //待付款
                helper.setGone(R.id.tv_pay, true);
                helper.setText(R.id.tv_pay, "去支付");
                break;
            case "1":
                //待发货
                helper.setGone(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel, "取消订单");
                break;
            case "2":
                //已发货
                helper.setGone(R.id.tv_pay, true);
                // tv_pay and tv_cancel carry different labels depending on status, so a click
                // handler must look at the row's status and not only at the button id to tell
                // which action was meant.
                helper.setText(R.id.tv_pay, "再次购买");
                helper.setGone(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel, "确认收货");
                break;
            case "3":
                //已完成
                helper.setGone(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel, "评价");
                // For status "3", and likewise "4", exactly one invoice button shows: details when
                // the invoice status is anything but NONE, and the invoicing button when it is
                // NONE.
                helper.setGone(R.id.tv_invoice_details, rsp.getInvoiceStatus() == InvoiceStatus.NONE ? false : true);
                helper.setGone(R.id.tv_kp, rsp.getInvoiceStatus() == InvoiceStatus.NONE);
                break;
            // Every case ends in break, so the placement of "6" before "4" changes nothing.
            case "6":
                helper.setGone(R.id.tv_pay, true);
                helper.setText(R.id.tv_pay, "查看订单");
                break;
            case "4":
                helper.setGone(R.id.tv_pay, true);
                helper.setText(R.id.tv_pay, "再次购买");
                helper.setGone(R.id.tv_invoice_details, rsp.getInvoiceStatus() == InvoiceStatus.NONE ? false : true);
                helper.setGone(R.id.tv_kp, rsp.getInvoiceStatus() == InvoiceStatus.NONE);
                break;
            default:
                break;
        }
    }


}
