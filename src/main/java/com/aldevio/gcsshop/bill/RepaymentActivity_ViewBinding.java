/*
 * Connects RepaymentActivity's view fields to views found by id under a source view. It also
 * routes clicks on the cash, transfer, repayment and copy views to the activity's onClickListener.
 * The constructor looks up each id once, casts it to the field's declared type and keeps the four
 * clickable views in this object's own fields. unbind reverses all of it: it clears the activity's
 * view fields, detaches the four listeners and then lets the base binding clear its part, and it
 * can run only once.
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

public class RepaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, and it also works as the already-unbound flag: unbind sets it to null
   * and refuses to run again when it is null.
   */
  private RepaymentActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners, including the one on tv_copy, which has no activity field.
   */
  private View tvRepaymentTypeCashView;

  private View tvRepaymentTypeTransferView;

  private View tvRepaymentView;

  private View tvCopyView;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    // The base binding runs first, so the fields declared by the base activity are bound before
    // this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.rvBankCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'rvBankCard'", RecyclerView.class);
    // Looked up as a plain View first because the view is needed twice: once cast into the typed
    // field and once kept for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_repayment_type_cash, "field 'tvRepaymentTypeCash' and method 'onClickListener'");
    target.tvRepaymentTypeCash = Utils.castView(view, R.id.tv_repayment_type_cash, "field 'tvRepaymentTypeCash'", TextView.class);
    tvRepaymentTypeCashView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap does not
    // call onClickListener twice. All four clickable views share that one handler, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment_type_transfer, "field 'tvRepaymentTypeTransfer' and method 'onClickListener'");
    target.tvRepaymentTypeTransfer = Utils.castView(view, R.id.tv_repayment_type_transfer, "field 'tvRepaymentTypeTransfer'", TextView.class);
    tvRepaymentTypeTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.layoutBankCard = Utils.findRequiredViewAsType(source, R.id.layout_bank_card, "field 'layoutBankCard'", LinearLayout.class);
    target.tvTransferCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_company_name, "field 'tvTransferCompanyName'", TextView.class);
    target.tvTransferBankName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_bank_name, "field 'tvTransferBankName'", TextView.class);
    target.tvTransferAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_transfer_account_no, "field 'tvTransferAccountNo'", TextView.class);
    target.layoutTransfer = Utils.findRequiredViewAsType(source, R.id.layout_transfer, "field 'layoutTransfer'", LinearLayout.class);
    target.tvRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_repayment_amount, "field 'tvRepaymentAmount'", TextView.class);
    target.tvStageNum = Utils.findRequiredViewAsType(source, R.id.tv_stage_num, "field 'tvStageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repayment, "field 'tvRepayment' and method 'onClickListener'");
    target.tvRepayment = Utils.castView(view, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    tvRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // tv_copy is bound only for its click, so the field section of unbind has nothing to clear for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickListener'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepaymentActivity target = this.target;
    // A second unbind fails at once instead of reaching the listener fields, which are already
    // null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBankCard = null;
    target.tvRepaymentTypeCash = null;
    target.tvRepaymentTypeTransfer = null;
    target.layoutBankCard = null;
    target.tvTransferCompanyName = null;
    target.tvTransferBankName = null;
    target.tvTransferAccountNo = null;
    target.layoutTransfer = null;
    target.tvRepaymentAmount = null;
    target.tvStageNum = null;
    target.tvRepayment = null;
    target.rvPhotos = null;

    // Listeners are detached so the views stop holding the anonymous listeners, which reference
    // the activity through target.
    tvRepaymentTypeCashView.setOnClickListener(null);
    tvRepaymentTypeCashView = null;
    tvRepaymentTypeTransferView.setOnClickListener(null);
    tvRepaymentTypeTransferView = null;
    tvRepaymentView.setOnClickListener(null);
    tvRepaymentView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    // The base binding is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
