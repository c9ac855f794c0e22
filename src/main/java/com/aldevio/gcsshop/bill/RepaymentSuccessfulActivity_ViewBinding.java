/*
 * Binds RepaymentSuccessfulActivity's four text view fields to views found by id under a source
 * view, after the base binding has run, and clears them again in unbind. No listeners are attached
 * here; the activity sets its own in initViews.
 */
package com.aldevio.gcsshop.bill;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class RepaymentSuccessfulActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepaymentSuccessfulActivity target;

  @UiThread
  public RepaymentSuccessfulActivity_ViewBinding(RepaymentSuccessfulActivity target) {
    // Searches the whole window decor view, so each id must exist in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentSuccessfulActivity_ViewBinding(RepaymentSuccessfulActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_repayment_amount, "field 'tvRepaymentAmount'", TextView.class);
    target.tvRepaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_repayment_num, "field 'tvRepaymentNumber'", TextView.class);
    target.tvRepaymentTip = Utils.findRequiredViewAsType(source, R.id.tv_repayment_tip, "field 'tvRepaymentTip'", TextView.class);
    target.tvContactCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'", TextView.class);
  }

  @Override
  public void unbind() {
    RepaymentSuccessfulActivity target = this.target;
    // The target field is nulled on the first unbind, so a second call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepaymentAmount = null;
    target.tvRepaymentNumber = null;
    target.tvRepaymentTip = null;
    target.tvContactCustomerService = null;

    super.unbind();
  }
}
