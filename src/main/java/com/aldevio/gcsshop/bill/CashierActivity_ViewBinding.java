/*
 * Connects CashierActivity's annotated fields and its click handler to the views under a root
 * view. The constructor looks up each required view by id and assigns it to the target. For the
 * four clickable views it installs a DebouncingOnClickListener that forwards to onClickListener,
 * and keeps the view so unbind can detach it. A second unbind call throws.
 */
package com.aldevio.gcsshop.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class CashierActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind nulls it, which is how a repeat call is
   * detected.
   */
  private CashierActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131361906;

  private View view2131362615;

  private View view2131362746;

  private View view2131362745;

  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the text names the field in that
    // error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    // Bound to both a field and the handler, so the view is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bind_bank_card, "field 'tvBindBankCard' and method 'onClickListener'");
    target.tvBindBankCard = Utils.castView(view, R.id.tv_bind_bank_card, "field 'tvBindBankCard'", TextView.class);
    view2131362615 = view;
    // Ignores repeated clicks that come in quick succession, then forwards the clicked view to the
    // activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment_type_cash, "field 'tvRepaymentTypeCash' and method 'onClickListener'");
    target.tvRepaymentTypeCash = Utils.castView(view, R.id.tv_repayment_type_cash, "field 'tvRepaymentTypeCash'", TextView.class);
    view2131362745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment_type_transfer, "field 'tvRepaymentTypeTransfer' and method 'onClickListener'");
    target.tvRepaymentTypeTransfer = Utils.castView(view, R.id.tv_repayment_type_transfer, "field 'tvRepaymentTypeTransfer'", TextView.class);
    view2131362746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.layoutBankCard = Utils.findRequiredViewAsType(source, R.id.layout_bank_card, "field 'layoutBankCard'", LinearLayout.class);
    target.layoutTransfer = Utils.findRequiredViewAsType(source, R.id.layout_transfer, "field 'layoutTransfer'", LinearLayout.class);
    target.tvTransferCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_company_name, "field 'tvTransferCompanyName'", TextView.class);
    target.tvTransferBankName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_bank_name, "field 'tvTransferBankName'", TextView.class);
    target.tvTransferAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_transfer_account_no, "field 'tvTransferAccountNo'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // btn_ok has no field; it is bound only to the handler.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickListener'");
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references once bindings are cleared.
    target.tvMoney = null;
    target.rvMyContent = null;
    target.tvBindBankCard = null;
    target.tvRepaymentTypeCash = null;
    target.tvRepaymentTypeTransfer = null;
    target.layoutBankCard = null;
    target.layoutTransfer = null;
    target.tvTransferCompanyName = null;
    target.tvTransferBankName = null;
    target.tvTransferAccountNo = null;
    target.rvPhotos = null;

    // Detaches each listener so the views no longer call into the activity.
    view2131362615.setOnClickListener(null);
    view2131362615 = null;
    view2131362745.setOnClickListener(null);
    view2131362745 = null;
    view2131362746.setOnClickListener(null);
    view2131362746 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;

    super.unbind();
  }
}
