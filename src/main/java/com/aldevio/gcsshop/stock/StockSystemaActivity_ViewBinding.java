/*
 * Routes clicks on tv_add_fav to StockSystemaActivity's onClickListener and removes that listener
 * on unbind. No fields of the activity are set here.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class StockSystemaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockSystemaActivity target;

  private View addFavView;

  @UiThread
  public StockSystemaActivity_ViewBinding(StockSystemaActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockSystemaActivity_ViewBinding(final StockSystemaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_fav, "method 'onClickListener'");
    addFavView = view;
    // Quick repeat taps are dropped, so StockManagementActivity is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockSystemaActivity target = this.target;
    // Throws on a second unbind, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addFavView.setOnClickListener(null);
    addFavView = null;

    super.unbind();
  }
}
