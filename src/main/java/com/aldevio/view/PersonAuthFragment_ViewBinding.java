/*
 * Connects PersonAuthFragment to its layout. The constructor finds cb01 and attaches click
 * listeners to the cancel, OK and agreement views, each forwarding to target.onClickListener.
 * unbind undoes all of this, and it can run successfully only once.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;

public class PersonAuthFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the bindings as already released.
   */
  private PersonAuthFragment target;

  private View view2131362622;

  private View view2131362712;

  private View view2131362793;

  @UiThread
  public PersonAuthFragment_ViewBinding(final PersonAuthFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, and the message names the field.
    target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb01, "field 'cb01'", CheckBox.class);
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
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClickListener'");
    view2131362793 = view;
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
    PersonAuthFragment target = this.target;
    // A second call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb01 = null;

    // Removing the listeners stops the views from holding references to the fragment after
    // unbinding.
    view2131362622.setOnClickListener(null);
    view2131362622 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
    view2131362793.setOnClickListener(null);
    view2131362793 = null;
  }
}
