/*
 * Wires ClassIfyFragment's two list views. The constructor finds each required view by id under
 * the given root and stores it in the fragment's field; unbind nulls those fields.
 */
package com.aldevio.gcsshop.classification;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class ClassIfyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassIfyFragment target;

  @UiThread
  public ClassIfyFragment_ViewBinding(ClassIfyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mainLeftRv = Utils.findRequiredViewAsType(source, R.id.main_left_rv, "field 'mainLeftRv'", RecyclerView.class);
    target.mainRightRv = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mainRightRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassIfyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind throw at the check
    // above.
    this.target = null;

    target.mainLeftRv = null;
    target.mainRightRv = null;

    super.unbind();
  }
}
