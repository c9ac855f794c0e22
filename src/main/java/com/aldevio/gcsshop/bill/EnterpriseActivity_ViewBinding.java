/*
 * Connects EnterpriseActivity's annotated view fields and its onClickListener method to the
 * inflated layout, and releases them again. The constructor looks up five views by id, each
 * required to be present, and stores them on the target. It then attaches one debounced listener
 * each to the confirm and copy buttons, and both listeners call the same handler. unbind clears
 * the fields and listeners in reverse so nothing keeps referencing the activity.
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

public class EnterpriseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterpriseActivity target;

  private View tvOkView;
  private View tvCopyView;

  @UiThread
  public EnterpriseActivity_ViewBinding(EnterpriseActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseActivity_ViewBinding(final EnterpriseActivity target, View source) {
    // The superclass binds BaseActivity's own views before this subclass binds the screen's views.
    super(target, source);

    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    target.accounName = Utils.findRequiredViewAsType(source, R.id.accoun_name, "field 'accounName'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    View view;
    // Both buttons route to the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    tvOkView = view;
    // DebouncingOnClickListener drops a click that arrives before its debounce resets, which keeps
    // a double tap from opening VoucherActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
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
    EnterpriseActivity target = this.target;
    // Calling unbind a second time fails here, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvMyContent = null;
    target.tvKd = null;
    target.accounName = null;
    target.tvBank = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    super.unbind();
  }
}
