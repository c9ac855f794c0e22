/*
 * Binds rvPhoto on EnterpriseOtherActivity and sends debounced tv_ok taps to its onClickListener.
 * unbind reverses this once: it throws if called again, then clears the field and the listener
 * before the base class unbinds.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class EnterpriseOtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterpriseOtherActivity target;

  private View tvOk;

  @UiThread
  public EnterpriseOtherActivity_ViewBinding(EnterpriseOtherActivity target) {
    // The default search root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseOtherActivity_ViewBinding(final EnterpriseOtherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    // Kept so unbind can remove the listener, which refers to the activity.
    tvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseOtherActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;

    tvOk.setOnClickListener(null);
    tvOk = null;

    super.unbind();
  }
}
