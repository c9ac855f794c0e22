/*
 * Binds the activity's RecyclerView by id. The one-argument constructor uses the window's decor
 * view as the root, so the lookup searches the whole window. unbind clears the field and then
 * calls the base unbind.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class WarehouseKeeperListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WarehouseKeeperListActivity target;

  @UiThread
  public WarehouseKeeperListActivity_ViewBinding(WarehouseKeeperListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseKeeperListActivity_ViewBinding(WarehouseKeeperListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarehouseKeeperListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    super.unbind();
  }
}
