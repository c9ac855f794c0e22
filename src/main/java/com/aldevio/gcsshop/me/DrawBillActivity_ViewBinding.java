/*
 * Attaches DrawBillActivity to its layout. rv_content and layout_01 are stored in the activity's
 * fields. layout_01 and tv_add_invoice get debounced click listeners that both call
 * onClickListener, which branches on view id. layout01View keeps a second reference to layout_01,
 * so its listener can still be removed after target.layout01 is cleared. unbind releases
 * everything once and throws if called again.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class DrawBillActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DrawBillActivity target;

  private View layout01View;

  private View tvAddInvoiceView;

  @UiThread
  public DrawBillActivity_ViewBinding(DrawBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBillActivity_ViewBinding(final DrawBillActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    // layout_01 is both a field and a click source, so it is looked up once and then cast;
    // castView fails with the field description if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_01, "field 'layout01' and method 'onClickListener'");
    target.layout01 = Utils.castView(view, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    layout01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_invoice, "method 'onClickListener'");
    tvAddInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layout01 = null;

    layout01View.setOnClickListener(null);
    layout01View = null;
    tvAddInvoiceView.setOnClickListener(null);
    tvAddInvoiceView = null;

    super.unbind();
  }
}
