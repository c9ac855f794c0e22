/*
 * Binds the boss stock screen's views to its activity. It looks up one required layout and four
 * required clickable views under a root view, and sends each click to the activity's single
 * onClickListener. unbind undoes all of it and may run only once.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class BossStockActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind; null marks the bindings as already cleared.
   */
  private BossStockActivity target;

  /**
   * Kept only so unbind can detach the listener; these four views are not exposed to the activity
   * as fields.
   */
  private View tvListView;
  private View tvLoginView;
  private View tvGoView;
  private View tvStoreMessageView;

  @UiThread
  public BossStockActivity_ViewBinding(BossStockActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossStockActivity_ViewBinding(final BossStockActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout, so a layout change fails at
    // bind time rather than later.
    target.layoutStoreKeeper = Utils.findRequiredViewAsType(source, R.id.layout_store_keeper, "field 'layoutStoreKeeper'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClickListener'");
    tvListView = view;
    // The debouncing listener filters rapid repeated taps; the activity tells the four views apart
    // by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickListener'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClickListener'");
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_message, "method 'onClickListener'");
    tvStoreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BossStockActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStoreKeeper = null;

    tvListView.setOnClickListener(null);
    tvListView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    tvStoreMessageView.setOnClickListener(null);
    tvStoreMessageView = null;

    // Runs last, so the base binding's cleanup follows this class's own.
    super.unbind();
  }
}
