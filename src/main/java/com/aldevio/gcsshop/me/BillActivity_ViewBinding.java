package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

/**
 * Wires BillActivity's total, year label and month list, plus its three clickable views, to the
 * inflated layout.
 */
public class BillActivity_ViewBinding  extends BaseActivity_ViewBinding {
  private BillActivity target;

  private View layoutYear;

  private View tvAllBill;

  private View tvAllOk;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // With no explicit source view, the window's decor view is searched for the bound IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    // The year row, the all-bills entry and the pay-all button all route to onClickListener. That
    // method tells them apart by view ID, so each ID must also appear in its switch.
    view = Utils.findRequiredView(source, R.id.layout_year, "method 'onClickListener'");
    layoutYear = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open the picker or a second
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_bill, "method 'onClickListener'");
    tvAllBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_ok, "method 'onClickListener'");
    tvAllOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // unbind may run only once. Clearing target first makes a second call throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvMyContent = null;
    target.tvYear = null;

    // Listeners are removed before the view references are dropped, so the old views no longer
    // call back into the activity.
    layoutYear.setOnClickListener(null);
    layoutYear = null;
    tvAllBill.setOnClickListener(null);
    tvAllBill = null;
    tvAllOk.setOnClickListener(null);
    tvAllOk = null;

    super.unbind();
  }
}
