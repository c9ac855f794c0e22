package com.aldevio.gcsshop.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

/**
 * Wires CashierActivity's money label, card list and confirm button to the inflated layout.
 */
public class CashierActivity_ViewBinding  extends BaseActivity_ViewBinding {
  private CashierActivity target;

  private View btnOk;

  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target) {
    // With no explicit source view, the window's decor view is searched for the bound IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickListener'");
    btnOk = view;
    // Debouncing drops rapid repeat taps, so one quick double tap does not open two password
    // dialogs.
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
    // unbind may run only once. Clearing target first makes a second call throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvMyContent = null;

    btnOk.setOnClickListener(null);
    btnOk = null;

    super.unbind();
  }
}
