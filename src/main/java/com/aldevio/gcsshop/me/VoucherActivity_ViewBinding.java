/*
 * Connects VoucherActivity's annotated fields and its click handler to the layout. The constructor
 * finds ten required views and stores them in the activity. It finds four more only to attach
 * listeners that forward to onClickListener, and keeps those four here so unbind can detach them.
 * unbind clears the fields, removes the listeners, then lets the base binding unbind; a second
 * call throws.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class VoucherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VoucherActivity target;

  private View rlPushView;
  private View tvViewAddView;
  private View tvOkView;
  private View tvCopyView;

  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    // The decor view root means ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img01'", ImageView.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.accounName = Utils.findRequiredViewAsType(source, R.id.accoun_name, "field 'accounName'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // Only a listener is needed here because VoucherActivity has no field for this view; the
    // reference is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.rl_push, "method 'onClickListener'");
    rlPushView = view;
    // Debounced, so a rapid double tap runs the handler once, which keeps tv_ok from sending the
    // submit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_add, "method 'onClickListener'");
    tvViewAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickListener'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoucherActivity target = this.target;
    // this.target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img01 = null;
    target.layoutAdd = null;
    target.tvKd = null;
    target.tvDate = null;
    target.edName = null;
    target.edPhone = null;
    target.editContent = null;
    target.tvMoney = null;
    target.accounName = null;
    target.tvBank = null;

    // Detaching each listener releases the anonymous listener that holds the activity.
    rlPushView.setOnClickListener(null);
    rlPushView = null;
    tvViewAddView.setOnClickListener(null);
    tvViewAddView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    // The base binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
