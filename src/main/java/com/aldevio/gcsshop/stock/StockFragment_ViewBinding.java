/*
 * Attaches StockFragment's image, button, list and add-row views to its fields, and sends clicks
 * on btn_ok and layout_01 to its onClickListener. unbind undoes all of this. Because it clears the
 * target reference first, a second unbind throws IllegalStateException.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class StockFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StockFragment target;

  /**
   * Held only so unbind can remove the click listener from this view; layout01ClickView serves the
   * same purpose.
   */
  private View btnOkClickView;

  private View layout01ClickView;

  @UiThread
  public StockFragment_ViewBinding(final StockFragment target, View source) {
    super(target, source);

    this.target = target;

    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    View view;
    // One view feeds both the field and the click method, so the message names both; the lookup
    // throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickListener'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start
    // AddProjectActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_01, "field 'layout01' and method 'onClickListener'");
    target.layout01 = Utils.castView(view, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    layout01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.btnOk = null;
    target.rvContent = null;
    target.layout01 = null;

    // Removing the listeners drops their reference to the fragment.
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    layout01ClickView.setOnClickListener(null);
    layout01ClickView = null;

    super.unbind();
  }
}
