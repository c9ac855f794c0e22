/*
 * Binds WarehouseInfoFragment's tab strip, pager and tip text by id, each one required and cast to
 * its declared type. unbind nulls those three fields and then calls the base unbind. No click
 * listeners are involved.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

public class WarehouseInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WarehouseInfoFragment target;

  @UiThread
  public WarehouseInfoFragment_ViewBinding(WarehouseInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_switch, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'viewPager'", ViewPager.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WarehouseInfoFragment target = this.target;
    // The target was set to null by the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tvTip = null;

    super.unbind();
  }
}
