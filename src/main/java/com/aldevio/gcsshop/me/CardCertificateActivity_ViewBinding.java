/*
 * Binds CardCertificateActivity's tab layout and ViewPager by id and clears them on unbind; a
 * second unbind throws IllegalStateException. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CardCertificateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardCertificateActivity target;

  @UiThread
  public CardCertificateActivity_ViewBinding(CardCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCertificateActivity_ViewBinding(CardCertificateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or wrong type fails here during binding.
    target.tl4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tl4'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CardCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl4 = null;
    target.vp = null;

    super.unbind();
  }
}
