/*
 * Connects CustomerDialogFragment's layout to its field and click handler, and undoes that on
 * unbind. The constructor looks up img_01 into img01 and routes taps on tv_ok to onClickListener.
 * unbind nulls both and may run only once per instance.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;

public class CustomerDialogFragment_ViewBinding implements Unbinder {
  private CustomerDialogFragment target;

  private View tvOk;

  @UiThread
  public CustomerDialogFragment_ViewBinding(final CustomerDialogFragment target, View source) {
    this.target = target;

    // Throws when the source has no img_01 view or that view is not an ImageView.
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img01'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    // The tv_ok view is kept so unbind can detach its listener after the target has been released.
    tvOk = view;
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
    CustomerDialogFragment target = this.target;
    if (target == null) {
      // A second unbind lands here, because the first call already cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.img01 = null;

    tvOk.setOnClickListener(null);
    tvOk = null;
  }
}
