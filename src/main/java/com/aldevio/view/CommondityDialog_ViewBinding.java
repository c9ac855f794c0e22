/*
 * Binds the views of CommondityDialog by id into its fields; each lookup throws if the view is
 * missing or has the wrong type. Clicks on btn_pay, btn_pay2 and img_close all go to the single
 * onClickListener through debouncing listeners. The three clicked views are kept in fields so that
 * unbind can detach their listeners. unbind also nulls every bound field and may run only once.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommondityDialog_ViewBinding implements Unbinder {
  private CommondityDialog target;

  private View view2131361907;

  private View view2131361908;

  private View view2131362120;

  /**
   * Searches the window's decor view, so the dialog's content view must already be set; onCreate
   * binds only after setContentView.
   */
  @UiThread
  public CommondityDialog_ViewBinding(CommondityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommondityDialog_ViewBinding(final CommondityDialog target,
      View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
    target.purchaseNum3 = Utils.findRequiredViewAsType(source, R.id.purchase_num3, "field 'purchaseNum3'", NumberPickerView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // btn_pay is both stored in a field and given a click listener. The debouncing listener
    // ignores further clicks until the pending one is reset, which keeps a double tap from running
    // the pay logic twice.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClickListener'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay2, "field 'btnPay2' and method 'onClickListener'");
    target.btnPay2 = Utils.castView(view, R.id.btn_pay2, "field 'btnPay2'", Button.class);
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_tc, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.paymentTypeFlowLayout = Utils.findRequiredViewAsType(source, R.id.payment_type, "field 'paymentTypeFlowLayout'", TagFlowLayout.class);
    // img_close has no field in the dialog; it gets only a listener, so view2131362120 is the only
    // reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickListener'");
    view2131362120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else, so a second call throws; the dialog's dismiss
   * avoids this by nulling its unbinder after the first unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommondityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvMoney = null;
    target.tvKc = null;
    target.purchaseNum3 = null;
    target.tv01 = null;
    target.btnPay = null;
    target.btnPay2 = null;
    target.tagFlowLayout = null;
    target.paymentTypeFlowLayout = null;

    // Removing the listeners drops the views' references to the dialog, which the anonymous
    // listeners captured as target.
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361908.setOnClickListener(null);
    view2131361908 = null;
    view2131362120.setOnClickListener(null);
    view2131362120 = null;
  }
}
