/*
 * Binds WebViewActivity's header title, save button and back button to the inflated layout, and
 * routes clicks on the two buttons to onClickListener. The one-argument constructor uses the
 * window's decor view as the search root. Each lookup fails with an exception naming the field if
 * the id is absent. unbind undoes every assignment and listener and may run only once.
 */
package com.aldevio.gcsshop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  private View tvSaveView;
  private View mybtnbackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txttitle = Utils.findRequiredViewAsType(source, R.id.mytxttitle, "field 'txttitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickListener'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener collapses rapid repeated clicks, so one burst of taps reaches
    // onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mybtnback, "field 'mybtnback' and method 'onClickListener'");
    target.mybtnback = Utils.castView(view, R.id.mybtnback, "field 'mybtnback'", ImageView.class);
    mybtnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txttitle = null;
    target.tvSave = null;
    target.mybtnback = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    mybtnbackView.setOnClickListener(null);
    mybtnbackView = null;

    super.unbind();
  }
}
