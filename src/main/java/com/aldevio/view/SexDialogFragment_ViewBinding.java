/*
 * Connects SexDialogFragment's three option views to its onClickListener method, and can later
 * undo that. The constructor looks up each view and installs a debouncing listener that forwards
 * the tapped view. unbind removes those listeners and drops every reference, so it may run only
 * once.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;

public class SexDialogFragment_ViewBinding implements Unbinder {
  private SexDialogFragment target;

  private View tvCancelView;
  private View tvManView;
  private View tvWomenView;

  @UiThread
  public SexDialogFragment_ViewBinding(final SexDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string is
    // used in that error message.
    tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickListener'");
    view = tvCancelView;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one quick double tap cannot fire
    // the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    tvManView = Utils.findRequiredView(source, R.id.tv_man, "method 'onClickListener'");
    view = tvManView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    tvWomenView = Utils.findRequiredView(source, R.id.tv_women, "method 'onClickListener'");
    view = tvWomenView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call fail fast instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomenView.setOnClickListener(null);
    tvWomenView = null;
  }
}
