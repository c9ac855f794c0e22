/*
 * Binds StockManagementActivity's tab layout and pager, and routes tv_confirm clicks to its
 * onClickListener. unbind clears both fields and removes the listener. tv_confirm has no field, so
 * this class keeps the view itself, only for unbind.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StockManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockManagementActivity target;

  private View confirmView;

  @UiThread
  public StockManagementActivity_ViewBinding(StockManagementActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockManagementActivity_ViewBinding(final StockManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_switch, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickListener'");
    confirmView = view;
    // Rapid repeat clicks are dropped, so a double tap does not call editConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockManagementActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
