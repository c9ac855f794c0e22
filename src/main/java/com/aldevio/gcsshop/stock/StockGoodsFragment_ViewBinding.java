/*
 * Binds rv_content into StockGoodsFragment.rvContent and clears it on unbind. The lookup throws if
 * the layout lacks that id, and a second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class StockGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StockGoodsFragment target;

  @UiThread
  public StockGoodsFragment_ViewBinding(StockGoodsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StockGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before super.unbind, so the base class releases its own bindings last.
    target.rvContent = null;

    super.unbind();
  }
}
