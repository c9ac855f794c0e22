/*
 * Wires only img_close to CouponDialog's onClickListener through a debouncing listener and binds
 * no fields. unbind clears the target reference first, so a repeated call throws, and then
 * detaches the listener so the view no longer holds the dialog.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View view2131362120;

  @UiThread
  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickListener'");
    view2131362120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131362120.setOnClickListener(null);
    view2131362120 = null;
  }
}
