/*
 * Fills TermDialogFragment's two label fields and routes taps on the three option views to its
 * onClickListener. Each view is looked up as required, the labels are also type-checked as
 * TextView, and a debouncing listener forwards the tapped view. unbind clears both the fragment's
 * fields and the listeners, and it can succeed only once.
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

public class TermDialogFragment_ViewBinding implements Unbinder {
  private TermDialogFragment target;

  private View tvManView;
  private View tvWomenView;
  private View tvCancelView;

  @UiThread
  public TermDialogFragment_ViewBinding(final TermDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onClickListener'");
    // castView throws if the view with this id is not a TextView, so a layout change fails here at
    // bind time.
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    // The same view is also kept here, so unbind can remove its listener even after target.tvMan
    // is nulled.
    tvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onClickListener'");
    target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", TextView.class);
    tvWomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickListener'");
    view = tvCancelView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the fragment's labels can still
    // be nulled below.
    TermDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch tvMan or tvWomen until it binds again.
    target.tvMan = null;
    target.tvWomen = null;

    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomenView.setOnClickListener(null);
    tvWomenView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
