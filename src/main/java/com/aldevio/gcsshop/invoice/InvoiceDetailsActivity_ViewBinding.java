/*
 * Binds the thirteen views of the invoice details layout into the activity's fields and clears
 * them again on unbind. The one-argument constructor searches the whole window, and the superclass
 * binds and clears its own fields around this class's work.
 */
package com.aldevio.gcsshop.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class InvoiceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set when binding and reset to null by unbind, which uses null to detect a second call.
     */
    private InvoiceDetailsActivity target;


    @UiThread
    public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
        // The window's decor view is the search root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target, View source) {
        // The base class binds its fields before this class binds its own.
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
        // quoted text names the field in that error message.
        target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
        target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
        target.tvInvoiceWaiting = Utils.findRequiredViewAsType(source, R.id.tv_invoice_waiting, "field 'tvInvoiceWaiting'", TextView.class);
        target.tvInvoicePending = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pending, "field 'tvInvoicePending'", TextView.class);
        target.tvInvoiceCompleted = Utils.findRequiredViewAsType(source, R.id.tv_invoice_completed, "field 'tvInvoiceCompleted'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoiceDetailsActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivGoodsImage = null;
        target.tvGoodsName = null;
        target.tvOrderDate = null;
        target.tvPrice = null;
        target.tvTaxNumber = null;
        target.tvCompanyName = null;
        target.tvCompanyAddress = null;
        target.tvCompanyPhone = null;
        target.tvBank = null;
        target.tvBankAccount = null;
        target.tvInvoiceWaiting = null;
        target.tvInvoicePending = null;
        target.tvInvoiceCompleted = null;
        // The base class clears its own bindings only after this class has released its views.
        super.unbind();
    }
}
