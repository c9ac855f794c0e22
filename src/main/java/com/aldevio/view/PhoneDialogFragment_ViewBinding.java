/*
 * Connects PhoneDialogFragment to its layout. The constructor finds tvTitle and attaches debounced
 * click listeners to the cancel and OK views, both forwarding to target.onClickListener. unbind
 * clears the field and the listeners, and it can run successfully only once.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;

public class PhoneDialogFragment_ViewBinding implements Unbinder {
  private PhoneDialogFragment target;

  private View view2131362622;

  private View view2131362712;

  @UiThread
  public PhoneDialogFragment_ViewBinding(final PhoneDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing or is not a TextView, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickListener'");
    view2131362622 = view;
    // A debouncing listener keeps rapid repeated taps from running the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    view2131362712 = view;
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
    PhoneDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners stops the views from holding references to the fragment.
    view2131362622.setOnClickListener(null);
    view2131362622 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
  }
}
