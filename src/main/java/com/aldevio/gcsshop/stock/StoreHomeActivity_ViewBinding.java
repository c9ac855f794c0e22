/*
 * Binds StoreHomeActivity's five annotated views and routes btn_ok clicks to its onClickListener,
 * building on the base binding for the views it inherits. The one-argument constructor binds
 * against the window's decor view. unbind clears every field and the click listener, then lets the
 * base class clear its own bindings.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class StoreHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreHomeActivity target;

  private View btnOkView;

  @UiThread
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickListener'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has
    // accepted, so a double tap opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvStoreAmount = Utils.findRequiredViewAsType(source, R.id.tv_store_amount, "field 'tvStoreAmount'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_store_manager, "field 'tvManager'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreHomeActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.btnOk = null;
    target.rvContent = null;
    target.tvStoreAmount = null;
    target.tvManager = null;

    // btnOkView is kept only so that its listener can be removed here.
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
