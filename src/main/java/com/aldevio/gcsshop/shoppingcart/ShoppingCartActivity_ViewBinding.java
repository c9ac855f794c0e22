/*
 * Wires ShoppingCartActivity to its layout: it looks up the views in the source view, stores them
 * in the activity's fields, and sends clicks on five views to the single onClickListener through
 * debouncing listeners. The base class binds its own fields first. unbind reverses this by
 * clearing the fields and detaching every listener, and a second unbind call throws
 * IllegalStateException.
 */
package com.aldevio.gcsshop.shoppingcart;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ShoppingCartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShoppingCartActivity target;

  private View viewTvAllClick;
  private View viewTvCleanClick;
  private View viewTvAddFavClick;
  private View viewTvRemoveClick;
  private View viewTvAllTotalClick;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // With no source view given, the window's decor view is searched, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    // The base binding runs first, so the inherited views are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    // A required lookup fails with an exception when the id is missing, naming both the field and
    // the click method in its message.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickListener'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAllClick = view;
    // Debouncing drops rapid repeat taps, so one tap does not send the same cart request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout02'", LinearLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_total, "field 'tvAllTotal' and method 'onClickListener'");
    target.tvAllTotal = Utils.castView(view, R.id.tv_all_total, "field 'tvAllTotal'", TextView.class);
    viewTvAllTotalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // These three views have no activity field; the binding keeps them only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClickListener'");
    viewTvCleanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_fav, "method 'onClickListener'");
    viewTvAddFavClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onClickListener'");
    viewTvRemoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // target is nulled on the first unbind, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvAll = null;
    target.layout01 = null;
    target.layout02 = null;
    target.tvAllMoney = null;
    target.tvAllTotal = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    viewTvAllClick.setOnClickListener(null);
    viewTvAllClick = null;
    viewTvAllTotalClick.setOnClickListener(null);
    viewTvAllTotalClick = null;
    viewTvCleanClick.setOnClickListener(null);
    viewTvCleanClick = null;
    viewTvAddFavClick.setOnClickListener(null);
    viewTvAddFavClick = null;
    viewTvRemoveClick.setOnClickListener(null);
    viewTvRemoveClick = null;

    super.unbind();
  }
}
