/*
 * Binds the confirmation screen's views to ConfirmationActivity's fields and sends clicks on seven
 * views to its single onClickListener(View) method, using Butter Knife helpers. The two-argument
 * constructor looks up every view by ID under the given root and wires the click listeners.
 * unbind() undoes all of that and may run only once per binding. The seven clickable views are
 * kept in private fields only so that unbind can remove their listeners.
 */
package com.aldevio.gcsshop.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ConfirmationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind call is
   * detected.
   */
  private ConfirmationActivity target;

  /**
   * Each of these views has a listener that captures target, so each is kept here to have that
   * listener removed in unbind.
   */
  private View layoutMoreView;
  private View tvXieyiView;
  private View layout03View;
  private View tvContactCustomerServiceView;
  private View tvOkView;
  private View rlLocationView;
  private View layoutInvoiceView;

  @UiThread
  public ConfirmationActivity_ViewBinding(ConfirmationActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole window
    // rather than a single sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationActivity_ViewBinding(final ConfirmationActivity target, View source) {
    // The base binding runs first, so views it handles are in place before this subclass binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException if the ID is not found or the view
    // has the wrong type; the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailed_address, "field 'tvDetailedAddress'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'tvYh'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    target.layoutDing = Utils.findRequiredViewAsType(source, R.id.layout_ding, "field 'layoutDing'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // A clickable view is found once as a plain View, then cast for the field and stored for
    // unbind, so one lookup serves all three uses.
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onClickListener'");
    target.layoutMore = Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    layoutMoreView = view;
    // The debouncing listener drops a second click that arrives before the main thread has moved
    // on, so a quick double tap does not call onClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the same handler; the activity tells them apart by the view's
        // ID.
        target.onClickListener(p0);
      }
    });
    target.layoutStageInfo = Utils.findRequiredViewAsType(source, R.id.layout_stage_info, "field 'layoutStageInfo'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.layoutBai = Utils.findRequiredViewAsType(source, R.id.layout_bai, "field 'layoutBai'", LinearLayout.class);
    target.layoutYin = Utils.findRequiredViewAsType(source, R.id.layout_yin, "field 'layoutYin'", LinearLayout.class);
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyNo = Utils.findRequiredViewAsType(source, R.id.tv_company_no, "field 'tvCompanyNo'", TextView.class);
    target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb01, "field 'cb01'", CheckBox.class);
    target.layoutXieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layoutXieyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClickListener'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", CheckedTextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_03, "field 'layout03' and method 'onClickListener'");
    target.layout03 = Utils.castView(view, R.id.layout_03, "field 'layout03'", LinearLayout.class);
    layout03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "field 'tvContactCustomerService' and method 'onClickListener'");
    target.tvContactCustomerService = Utils.castView(view, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'", TextView.class);
    tvContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The view has no matching field, only a click handler, so it is found without a type cast and
    // is reachable afterwards only through tvOkView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onClickListener'");
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice, "method 'onClickListener'");
    layoutInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after its layout is gone; any later
    // use of these fields in the activity will throw a NullPointerException.
    target.tvName = null;
    target.tvPhone = null;
    target.tvDefault = null;
    target.tvAddress = null;
    target.tvDetailedAddress = null;
    target.rvMyContent = null;
    target.tvBt = null;
    target.tvYh = null;
    target.tvLocation = null;
    target.tvAllMoney = null;
    target.tvDj = null;
    target.layoutDing = null;
    target.tvMore = null;
    target.layoutMore = null;
    target.layoutStageInfo = null;
    target.tvMoney = null;
    target.layoutBai = null;
    target.layoutYin = null;
    target.tvHight = null;
    target.tvCompany = null;
    target.tvCompanyNo = null;
    target.cb01 = null;
    target.layoutXieyi = null;
    target.tvXieyi = null;
    target.tvDiscount = null;
    target.layout03 = null;
    target.tvContactCustomerService = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // anonymous class that captured target.
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    layout03View.setOnClickListener(null);
    layout03View = null;
    tvContactCustomerServiceView.setOnClickListener(null);
    tvContactCustomerServiceView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    layoutInvoiceView.setOnClickListener(null);
    layoutInvoiceView = null;

    // The base class is unbound last, after every field this subclass owns is cleared.
    super.unbind();
  }
}
