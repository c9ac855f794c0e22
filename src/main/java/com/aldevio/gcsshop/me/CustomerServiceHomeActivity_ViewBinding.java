/*
 * Wires six views of the customer service layout to CustomerServiceHomeActivity by id. Each view
 * gets a DebouncingOnClickListener, which drops rapid repeat taps, and forwards the clicked view
 * to onClick. tv_customer_service_help also calls onClickListener first. The views are kept in
 * fields so unbind can detach their listeners. unbind must run once, after which the binding holds
 * no reference to the activity.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class CustomerServiceHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerServiceHomeActivity target;

  private View tvCustomerServiceHelpView;
  private View tvPhoneCustomerServiceView;
  private View tvOnlineCustomerServiceView;
  private View tvAfterSalesServiceView;
  private View tvFeedbackView;
  private View tvChangingGoodsView;

  @UiThread
  public CustomerServiceHomeActivity_ViewBinding(CustomerServiceHomeActivity target) {
    // Without a source view, lookups start at the window's decor view, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceHomeActivity_ViewBinding(final CustomerServiceHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, naming
    // both methods that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_customer_service_help, "method 'onClickListener' and method 'onClick'");
    tvCustomerServiceHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers receive the same tap, onClickListener first and onClick second, and each
        // decides by view id on its own.
        target.onClickListener(p0);
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_customer_service, "method 'onClick'");
    tvPhoneCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_customer_service, "method 'onClick'");
    tvOnlineCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sales_service, "method 'onClick'");
    tvAfterSalesServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changing_goods, "method 'onClick'");
    tvChangingGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceHomeActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the anonymous listener objects, which hold the activity
    // through the captured final target parameter.
    tvCustomerServiceHelpView.setOnClickListener(null);
    tvCustomerServiceHelpView = null;
    tvPhoneCustomerServiceView.setOnClickListener(null);
    tvPhoneCustomerServiceView = null;
    tvOnlineCustomerServiceView.setOnClickListener(null);
    tvOnlineCustomerServiceView = null;
    tvAfterSalesServiceView.setOnClickListener(null);
    tvAfterSalesServiceView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvChangingGoodsView.setOnClickListener(null);
    tvChangingGoodsView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
