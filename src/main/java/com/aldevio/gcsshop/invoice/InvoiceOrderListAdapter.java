/*
 * Fills each item_invoice_order row from an OrderListRsp with the goods name, order date, price
 * and logo image. The row's invoice button is labelled according to the flag given at construction
 * and is registered as a child click, so the fragment's item-child listener decides what a tap on
 * it does.
 */
package com.aldevio.gcsshop.invoice;

import android.widget.ImageView;

import com.aldevio.bean.response.OrderListRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.utils.Utils;

public class InvoiceOrderListAdapter extends BaseQuickAdapter<OrderListRsp, BaseViewHolder> {

    /**
     * Must not be null, because it is unboxed each time a row is bound.
     */
    private final Boolean isInvoice;

    public InvoiceOrderListAdapter(Boolean isInvoice) {
        super(R.layout.item_invoice_order);
        this.isInvoice = isInvoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListRsp item) {
        helper.setVisible(R.id.tv_invoice, true);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // Invoiced orders show "查看发票" (view invoice); the others show "去开票" (issue invoice).
        helper.setText(R.id.tv_invoice, isInvoice ? "查看发票" : "去开票");
        helper.setText(R.id.tv_order_date, "订单日期：" + item.getOrderDate());
        helper.setText(R.id.tv_price, "¥" + item.getOne_price());
        // Without this registration, taps on the button would not reach the fragment's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_invoice);
        // The image URL is built from the goods logo, and the last argument is 10 dp converted to
        // pixels for the current screen.
        GlideTools.Glide((ImageView) helper.getView(R.id.iv_goods_image), StringUtils.getImgUrl(item.getGoods_logo()), (int) Utils.convertDpToPixel(10));
    }
}
