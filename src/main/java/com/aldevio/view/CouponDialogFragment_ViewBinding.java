/*
 * Binds rvMyContent and tvTitle from the fragment's inflated view, throwing if either is missing
 * or has the wrong type. Clicks on img_close go, debounced, to the fragment's onClickListener.
 * unbind nulls both fields, detaches the close listener and throws if it runs a second time.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;

public class CouponDialogFragment_ViewBinding implements Unbinder {
  private CouponDialogFragment target;

  private View view2131362120;

  @UiThread
  public CouponDialogFragment_ViewBinding(final CouponDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    CouponDialogFragment target = this.target;
    // The target is cleared before the fields, so any second unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyContent = null;
    target.tvTitle = null;

    view2131362120.setOnClickListener(null);
    view2131362120 = null;
  }
}
