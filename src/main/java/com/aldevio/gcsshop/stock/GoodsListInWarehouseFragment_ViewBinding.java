/*
 * Wires the warehouse goods list fragment's views. It resolves the add, update-sort and goods-sort
 * text views plus the recycler, stores them in the fragment's fields, and sends their clicks,
 * debounced, to the fragment's onClickListener. unbind clears the fields and listeners and rejects
 * a second call.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class GoodsListInWarehouseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GoodsListInWarehouseFragment target;

  private View tvAddGoodsView;
  private View tvUpdateView;
  private View tvGoodsView;

  @UiThread
  public GoodsListInWarehouseFragment_ViewBinding(final GoodsListInWarehouseFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks the type and
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_addgoods, "field 'tvAddGoods' and method 'onClickListener'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_addgoods, "field 'tvAddGoods'", TextView.class);
    tvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The recycler needs only a field, so it gets no listener and no saved view.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClickListener'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The id tv_goods feeds the field tvSortByGoodsNum, so the binding label and the id name
    // differ.
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvSortByGoodsNum' and method 'onClickListener'");
    target.tvSortByGoodsNum = Utils.castView(view, R.id.tv_goods, "field 'tvSortByGoodsNum'", TextView.class);
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListInWarehouseFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its view references, so fragment code that touches them
    // afterwards sees null.
    target.tvAddGoods = null;
    target.rvContent = null;
    target.tvUpdate = null;
    target.tvSortByGoodsNum = null;

    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;

    // Base cleanup runs after this subclass's fields and listeners are cleared.
    super.unbind();
  }
}
