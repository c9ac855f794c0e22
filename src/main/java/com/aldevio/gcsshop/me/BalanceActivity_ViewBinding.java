/*
 * Binds five required views of the balance screen into the activity's fields and makes the year
 * row call target.onClickListener through a debounced listener. unbind clears the fields, removes
 * that listener and then unbinds the base class. It may run only once.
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

public class BalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BalanceActivity target;

  private View view7f0903a1;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Ids are searched from the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup throws if the id is absent or its view is not the requested type, naming the
    // field in the message.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_year, "method 'onClickListener'");
    // Kept so unbind can take the listener off again.
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv01 = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.tvYear = null;
    target.rvMyContent = null;

    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;

    // The base class is unbound after this class's own fields and listener are cleared.
    super.unbind();
  }
}
