/*
 * Connects the views in ApplyInvoiceActivity's layout to its annotated fields and later
 * disconnects them. The one-argument constructor looks the views up under the activity window's
 * decor view, and the two-argument one works on any given root after the base binding has run.
 * unbind sets every field it assigned back to null, then hands over to the base class; a second
 * call throws.
 */
package com.aldevio.gcsshop.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ApplyInvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private ApplyInvoiceActivity target;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    // Uses the whole window decor view as the root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target, View source) {
    // The base binding runs first, so its own views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Each view is found by layout id; if the view is missing or of another type, ButterKnife
    // throws an error that names the field given here.
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDeliveryPerson = Utils.findRequiredViewAsType(source, R.id.tv_delivery_person, "field 'tvDeliveryPerson'", TextView.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvSelectInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_select_invoice_info, "field 'tvSelectInvoiceInfo'", TextView.class);
    target.tvSelectDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_delivery_address, "field 'tvSelectDeliveryAddress'", TextView.class);
    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvApplyInvoice = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice, "field 'tvApplyInvoice'", TextView.class);
    target.tvNormalInvoice = Utils.findRequiredViewAsType(source, R.id.tv_normal_invoice, "field 'tvNormalInvoice'", TextView.class);
    target.tvSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.tv_special_invoice, "field 'tvSpecialInvoice'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    // Guards against unbinding twice, which would otherwise quietly null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    // Dropping every view reference lets the activity's views be released after unbind; the fields
    // must not be used from this point on.
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvOrderDate = null;
    target.tvPrice = null;
    target.tvDeliveryPerson = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddress = null;
    target.tvSelectInvoiceInfo = null;
    target.tvSelectDeliveryAddress = null;
    target.tvTaxNumber = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvCompanyPhone = null;
    target.tvBank = null;
    target.tvBankAccount = null;
    target.tvApplyInvoice = null;
    target.tvNormalInvoice = null;
    target.tvSpecialInvoice = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
