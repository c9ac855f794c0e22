/*
 * Binds ProjectManagementActivity's views from a root view and routes clicks on its two clickable
 * views to its onClickListener. The one-argument constructor uses the window's decor view as the
 * root. Each lookup throws if the id is missing or has the wrong type. unbind detaches both
 * listeners, clears every field, and may run only once.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ProjectManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProjectManagementActivity target;

  private View cvDeleteView;
  private View layoutSelectAllView;

  @UiThread
  public ProjectManagementActivity_ViewBinding(ProjectManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectManagementActivity_ViewBinding(final ProjectManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // cv_delete is both a field and a click source, so it is found once, cast, and kept in
    // cvDeleteView for unbind.
    view = Utils.findRequiredView(source, R.id.cv_delete, "field 'cvDelete' and method 'onClickListener'");
    target.cvDelete = Utils.castView(view, R.id.cv_delete, "field 'cvDelete'", CardView.class);
    cvDeleteView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_all, "field 'layoutSelectAll' and method 'onClickListener'");
    target.layoutSelectAll = Utils.castView(view, R.id.layout_select_all, "field 'layoutSelectAll'", LinearLayout.class);
    layoutSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectManagementActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvText = null;
    target.cvDelete = null;
    target.tvAll = null;
    target.ivSelectAll = null;
    target.layoutSelectAll = null;

    cvDeleteView.setOnClickListener(null);
    cvDeleteView = null;
    layoutSelectAllView.setOnClickListener(null);
    layoutSelectAllView = null;

    // The parent unbinds the inherited BaseActivity views last.
    super.unbind();
  }
}
