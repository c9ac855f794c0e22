/*
 * Binds the bill screen's views and clicks to a BillActivity using ButterKnife. The constructor
 * looks up five views by id and stores them in the activity's fields, then attaches click
 * listeners to four views that all forward to the activity's single onClickListener, which must
 * tell them apart by view id. The clicked views are also kept here so unbind can detach their
 * listeners; unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.aldevio.gcsshop.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class BillActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BillActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same view is also stored in the
   * activity's tvRepayment field.
   */
  private View repaymentView;
  private View yearLayoutView;
  private View allBillView;
  private View allOkView;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different class; the
    // quoted text names the field in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repayment, "field 'tvRepayment' and method 'onClickListener'");
    target.tvRepayment = Utils.castView(view, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    repaymentView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, then passes the
    // tapped view to onClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // These three views have listeners but no activity field, so only this binding's fields hold
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.layout_year, "method 'onClickListener'");
    yearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_bill, "method 'onClickListener'");
    allBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_ok, "method 'onClickListener'");
    allOkView = view;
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
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvMyContent = null;
    target.tvYear = null;
    target.tvBalance = null;
    target.tvSelectAll = null;
    target.tvRepayment = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    repaymentView.setOnClickListener(null);
    repaymentView = null;
    yearLayoutView.setOnClickListener(null);
    yearLayoutView = null;
    allBillView.setOnClickListener(null);
    allBillView = null;
    allOkView.setOnClickListener(null);
    allOkView = null;

    // The parent binding is released last, after this class's own fields.
    super.unbind();
  }
}
