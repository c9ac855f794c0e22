/*
 * Binding for AddDrawBillActivity in the ButterKnife style. The two-argument constructor finds
 * each bound view in the source view, assigns it to the activity's field, and attaches debouncing
 * click listeners on tv_xieyi, layout_location and logout that all forward to onClickListener. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses the wiring
 * and may run only once.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.suke.widget.SwitchButton;

public class AddDrawBillActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value there marks the bindings as already cleared.
   */
  private AddDrawBillActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View tvXieyiView;

  private View layoutLocationView;

  private View logoutView;

  @UiThread
  public AddDrawBillActivity_ViewBinding(AddDrawBillActivity target) {
    // Uses the whole window's decor view as the search root for all the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDrawBillActivity_ViewBinding(final AddDrawBillActivity target, View source) {
    // The base binding runs first, so BaseActivity's own views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.edDwname = Utils.findRequiredViewAsType(source, R.id.ed_dwname, "field 'edDwname'", EditText.class);
    target.edSh = Utils.findRequiredViewAsType(source, R.id.ed_sh, "field 'edSh'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.layoutKp = Utils.findRequiredViewAsType(source, R.id.layout_kp, "field 'layoutKp'", LinearLayout.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edBankName = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'edBankName'", EditText.class);
    target.edBankNum = Utils.findRequiredViewAsType(source, R.id.ed_bank_num, "field 'edBankNum'", EditText.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    target.layoutRemove = Utils.findRequiredViewAsType(source, R.id.layout_remove, "field 'layoutRemove'", LinearLayout.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", RelativeLayout.class);
    target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb01, "field 'cb01'", CheckBox.class);
    // tv_xieyi is both a field and a click source, so it is looked up once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClickListener'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", CheckedTextView.class);
    tvXieyiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit does not call
    // onClickListener twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClickListener'");
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClickListener'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDrawBillActivity target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.switchButton = null;
    target.edDwname = null;
    target.edSh = null;
    target.edAddress = null;
    target.layoutKp = null;
    target.edPhone = null;
    target.edBankName = null;
    target.edBankNum = null;
    target.imgScan = null;
    target.layoutRemove = null;
    target.flImg = null;
    target.cb01 = null;
    target.tvXieyi = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that refer to target.
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
