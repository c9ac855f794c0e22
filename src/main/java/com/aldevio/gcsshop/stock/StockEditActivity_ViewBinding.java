/*
 * Looks up StockEditActivity's five views by id, assigns them to its fields and routes clicks on
 * tv_text, tv_stock, tv_day and tv_all to its onClickListener. The RecyclerView is bound without a
 * click handler. Each clicked view is also kept in a field of this class so that unbind can remove
 * its listener. unbind nulls the activity's view fields, detaches the four listeners and can only
 * run once.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class StockEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockEditActivity target;

  /**
   * These four fields keep the views that got listeners, because unbind has to reach them again
   * after the activity's fields are cleared.
   */
  private View view2131362775;

  private View view2131362766;

  private View view2131362646;

  private View view2131362598;

  @UiThread
  public StockEditActivity_ViewBinding(StockEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockEditActivity_ViewBinding(final StockEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onClickListener'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    view2131362775 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a quick double tap reaches onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClickListener'");
    target.tvStock = Utils.castView(view, R.id.tv_stock, "field 'tvStock'", TextView.class);
    view2131362766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClickListener'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    view2131362646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // This view only needs a field, so no listener or kept reference is created for it.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickListener'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131362598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockEditActivity target = this.target;
    // target is cleared before any other work, so a second call throws instead of detaching the
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvStock = null;
    target.tvDay = null;
    target.rvContent = null;
    target.tvAll = null;

    // Removing the listeners drops the anonymous listeners' references to the activity along with
    // the views.
    view2131362775.setOnClickListener(null);
    view2131362775 = null;
    view2131362766.setOnClickListener(null);
    view2131362766 = null;
    view2131362646.setOnClickListener(null);
    view2131362646 = null;
    view2131362598.setOnClickListener(null);
    view2131362598 = null;

    super.unbind();
  }
}
