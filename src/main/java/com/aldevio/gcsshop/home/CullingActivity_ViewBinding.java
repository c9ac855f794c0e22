/*
 * Binds CullingActivity's sort label, filter label and product list by ID, and sends clicks on
 * both labels to its onClickListener. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.aldevio.gcsshop.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class CullingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CullingActivity target;

  /**
   * Kept only so unbind can remove the listeners, which capture the activity.
   */
  private View tvSortView;
  private View tvDelView;

  @UiThread
  public CullingActivity_ViewBinding(CullingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CullingActivity_ViewBinding(final CullingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the ID is missing, and the result serves as the field, the stored view
    // and the click source.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClickListener'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClickListener'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CullingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;
    target.tvDel = null;
    target.rvContent = null;

    // Removing the listeners drops the views' references back to the activity.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;

    super.unbind();
  }
}
