/*
 * Wires DrawBillDeteilsActivity to its layout. The constructor looks up each annotated view in the
 * given root and assigns it to the matching field. It also routes clicks on tv_login and tv_select
 * to the activity's onClickListener. unbind undoes all of this once, clearing the fields and
 * listeners so the activity drops its view references.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class DrawBillDeteilsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DrawBillDeteilsActivity target;

  /**
   * The tv_login view, kept so unbind can remove its click listener.
   */
  private View view2131362698;

  /**
   * The tv_select view, kept only to detach its listener later.
   */
  private View view2131362751;

  @UiThread
  public DrawBillDeteilsActivity_ViewBinding(DrawBillDeteilsActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBillDeteilsActivity_ViewBinding(final DrawBillDeteilsActivity target, View source) {
    // The base class binds its own views first, before this class fills the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has a different type, so layout and
    // fields must stay in step.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvDrawbillType = Utils.findRequiredViewAsType(source, R.id.tv_drawbill_type, "field 'tvDrawbillType'", TextView.class);
    target.tvDw = Utils.findRequiredViewAsType(source, R.id.tv_dw, "field 'tvDw'", TextView.class);
    target.tvSh = Utils.findRequiredViewAsType(source, R.id.tv_sh, "field 'tvSh'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    // tv_login is looked up once and serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickListener'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131362698 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // tv_select has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClickListener'");
    view2131362751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawBillDeteilsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvOrderNum = null;
    target.tvOrderDate = null;
    target.tvDrawbillType = null;
    target.tvDw = null;
    target.tvSh = null;
    target.rlSelect = null;
    target.tvLogin = null;

    // Removing the listeners matters because each one captures target.
    view2131362698.setOnClickListener(null);
    view2131362698 = null;
    view2131362751.setOnClickListener(null);
    view2131362751 = null;

    // The base bindings are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
