/*
 * Looks up the one RecyclerView, rv_content, for ProjectMessageListActivity, from the decor view
 * by default. unbind clears it and throws if called a second time.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ProjectMessageListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProjectMessageListActivity target;

  @UiThread
  public ProjectMessageListActivity_ViewBinding(ProjectMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMessageListActivity_ViewBinding(ProjectMessageListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    // The parent then clears the inherited BaseActivity views.
    super.unbind();
  }
}
