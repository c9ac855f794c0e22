/*
 * Binds OrderActivity's tab strip, pager, two title texts and two images. Each is looked up in the
 * source view with ButterKnife's Utils, which fails if a view is missing or has the wrong type.
 * unbind clears these fields and then the base class's bindings, and may run only once per
 * binding.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The source is the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    // The base class binds its own fields before this class's lookups.
    super(target, source);

    this.target = target;

    target.tl4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tl4'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvFragTitle = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tvFragTitle'", TextView.class);
    target.tvFragAdd = Utils.findRequiredViewAsType(source, R.id.tv_frag_add, "field 'tvFragAdd'", TextView.class);
    target.imgFragFav = Utils.findRequiredViewAsType(source, R.id.img_frag_fav, "field 'imgFragFav'", ImageView.class);
    target.imgFragFav2 = Utils.findRequiredViewAsType(source, R.id.img_frag_fav2, "field 'imgFragFav2'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl4 = null;
    target.vp = null;
    target.tvFragTitle = null;
    target.tvFragAdd = null;
    target.imgFragFav = null;
    target.imgFragFav2 = null;

    // Base bindings are released last, after this class's fields are cleared.
    super.unbind();
  }
}
