/*
 * Connects ProjectDetailsActivity's annotated fields and its download click handler to views under
 * a given root view, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as the root, and the two-argument one runs the lookups after the base
 * binding. unbind may run once only: target is cleared on the first call, so a second call throws.
 */
package com.aldevio.gcsshop.project;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ProjectDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProjectDetailsActivity target;

  private View view2131362661;

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView, so layout
    // changes must keep these ids.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectAmount = Utils.findRequiredViewAsType(source, R.id.tv_project_amount, "field 'tvProjectAmount'", TextView.class);
    target.tvProjectDetails = Utils.findRequiredViewAsType(source, R.id.tv_project_details, "field 'tvProjectDetails'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    target.tvProjectPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_project_publish_time, "field 'tvProjectPublishTime'", TextView.class);
    target.tvProjectCity = Utils.findRequiredViewAsType(source, R.id.tv_project_city, "field 'tvProjectCity'", TextView.class);
    view2131362661 = Utils.findRequiredView(source, R.id.tv_download_pdf, "method 'onClick'");
    // The debouncing listener drops repeat clicks that come in quick succession before forwarding
    // to the activity's onClick.
    view2131362661.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvProjectAmount = null;
    target.tvProjectDetails = null;
    target.tvProjectType = null;
    target.tvProjectPublishTime = null;
    target.tvProjectCity = null;

    // The listener is removed so the view no longer holds a reference to the activity after
    // unbinding.
    view2131362661.setOnClickListener(null);
    view2131362661 = null;

    super.unbind();
  }
}
