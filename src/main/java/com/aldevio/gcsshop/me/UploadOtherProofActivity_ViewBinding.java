/*
 * Binds UploadOtherProofActivity's photo grid and tip text from the layout and routes taps on
 * tv_ok to its onClickListener through a debouncing listener. The tv_ok view is kept only so
 * unbind can remove its listener. Unbind clears the fields, throws if called a second time, and
 * then releases the parent bindings.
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

public class UploadOtherProofActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadOtherProofActivity target;

  private View tvOkView;

  @UiThread
  public UploadOtherProofActivity_ViewBinding(UploadOtherProofActivity target) {
    // Without an explicit source view, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadOtherProofActivity_ViewBinding(final UploadOtherProofActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadOtherProofActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.tvTip = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    super.unbind();
  }
}
