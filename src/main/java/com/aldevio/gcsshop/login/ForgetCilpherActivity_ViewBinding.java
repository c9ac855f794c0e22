/*
 * Wires ForgetCilpherActivity's views through ButterKnife. The constructor looks up three
 * EditTexts, the tvCode TextView and the ivShowPassword ImageView in the source view and assigns
 * them to the activity's fields. It also attaches click listeners to tvCode, ivShowPassword and
 * tv_login, and each one forwards to the activity's single onClickListener method. unbind reverses
 * this: it clears the fields, detaches the listeners and then lets the base binding clean up.
 * Every lookup is required, so the layout must hold all these ids, and unbind may run only once.
 */
package com.aldevio.gcsshop.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class ForgetCilpherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetCilpherActivity target;

  /**
   * Kept so unbind can detach the click listeners; tv_login has no matching field in the activity,
   * so its view is held only here.
   */
  private View tvCodeView;
  private View ivShowPasswordView;
  private View tvLoginView;

  @UiThread
  public ForgetCilpherActivity_ViewBinding(ForgetCilpherActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetCilpherActivity_ViewBinding(final ForgetCilpherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPassword'", EditText.class);
    // One lookup serves both the field and the click listener, and the description names both, so
    // a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickListener'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onClickListener'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickListener'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetCilpherActivity target = this.target;
    // target is nulled just below, so a second unbind throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editPhoneCode = null;
    target.editPassword = null;
    target.tvCode = null;
    target.ivShowPassword = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    super.unbind();
  }
}
