/*
 * Binds EnterpriseActivity's views on the UI thread by looking up five required views by id into
 * the activity's fields. It also routes clicks on the tv_ok and tv_copy views to the activity's
 * onClickListener, and keeps those two views so unbind can detach them. The base binding runs
 * first in the constructor and is released last in unbind, so this work nests inside it. A binding
 * is one-shot: unbind clears the target and throws if it is called again.
 */
package com.aldevio.gcsshop.me;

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

  private View view2131296998;

  private View view2131296954;

  @UiThread
  public EnterpriseActivity_ViewBinding(EnterpriseActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseActivity_ViewBinding(final EnterpriseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    target.accounName = Utils.findRequiredViewAsType(source, R.id.accoun_name, "field 'accounName'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // A missing view fails binding at once, and the description string is what names it in the
    // error.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    view2131296998 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickListener'");
    view2131296954 = view;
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
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvMyContent = null;
    target.tvKd = null;
    target.accounName = null;
    target.tvBank = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;

    super.unbind();
  }
}
