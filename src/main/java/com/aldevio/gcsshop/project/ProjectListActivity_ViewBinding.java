/*
 * Binds the activity's views from its layout and routes clicks on the amount, type and province
 * labels to the activity's onClick, which opens the matching popup. The constructor looks up each
 * required view, casts it and assigns it to the activity's fields. unbind later clears those
 * fields and the click listeners. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.aldevio.gcsshop.project;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ProjectListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProjectListActivity target;

  private View tvProjectAmountView;
  private View tvProjectTypeView;
  private View tvCityView;

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    // Uses the window's decor view as the root when searching for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListActivity_ViewBinding(final ProjectListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_amount, "field 'tvProjectAmount' and method 'onClick'");
    target.tvProjectAmount = Utils.castView(view, R.id.tv_project_amount, "field 'tvProjectAmount'", TextView.class);
    tvProjectAmountView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_type, "field 'tvProjectType' and method 'onClick'");
    target.tvProjectType = Utils.castView(view, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    tvProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_province, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvProjectAmount = null;
    target.tvProjectType = null;
    target.tvCity = null;
    target.etSearch = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    tvProjectAmountView.setOnClickListener(null);
    tvProjectAmountView = null;
    tvProjectTypeView.setOnClickListener(null);
    tvProjectTypeView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;

    super.unbind();
  }
}
