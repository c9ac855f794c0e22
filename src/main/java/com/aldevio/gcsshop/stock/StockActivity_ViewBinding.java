/*
 * Looks up StockActivity's tab strip and ViewPager by id in the layout and stores them in its
 * fields, and nulls them again on unbind.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StockActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockActivity target;

  @UiThread
  public StockActivity_ViewBinding(StockActivity target) {
    // With no root view given, the activity window's decor view is the root that the ids are
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockActivity_ViewBinding(StockActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws here if the id is missing or the view has another type, so a layout
    // change fails at bind time instead of later.
    target.tl4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tl4'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StockActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl4 = null;
    target.vp = null;

    super.unbind();
  }
}
