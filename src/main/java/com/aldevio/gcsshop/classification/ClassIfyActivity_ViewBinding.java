/*
 * Wires the views of ClassIfyActivity. The constructor looks up each required view by id under a
 * root view, checks its type and stores it in the activity's field; unbind clears those fields.
 */
package com.aldevio.gcsshop.classification;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ClassIfyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassIfyActivity target;

  @UiThread
  public ClassIfyActivity_ViewBinding(ClassIfyActivity target) {
    // With no explicit root, the window's decor view is searched, which contains the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassIfyActivity_ViewBinding(ClassIfyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainLeftRv = Utils.findRequiredViewAsType(source, R.id.main_left_rv, "field 'mainLeftRv'", RecyclerView.class);
    target.mainRightRv = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mainRightRv'", RecyclerView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassIfyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the null check above and throws instead of
    // clearing twice.
    this.target = null;

    target.mainLeftRv = null;
    target.mainRightRv = null;
    target.view1 = null;

    super.unbind();
  }
}
