/*
 * Binds ProjectHomeFragment's two annotated fields, the project RecyclerView and the fixed-header
 * container, from the fragment's root view after the base fragment binding has run. unbind clears
 * them and throws if called a second time. The search, city and header views are not bound here;
 * initViews looks them up itself.
 */
package com.aldevio.gcsshop.project;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class ProjectHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProjectHomeFragment target;

  @UiThread
  public ProjectHomeFragment_ViewBinding(ProjectHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvProject'", RecyclerView.class);
    target.layoutFixedHeader = Utils.findRequiredViewAsType(source, R.id.content_container_header, "field 'layoutFixedHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProject = null;
    target.layoutFixedHeader = null;

    super.unbind();
  }
}
