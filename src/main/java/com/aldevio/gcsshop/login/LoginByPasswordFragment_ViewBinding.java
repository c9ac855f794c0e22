/*
 * Connects LoginByPasswordFragment to its layout. The constructor finds the phone and password
 * EditTexts and the show-password ImageView in the given source view and stores them in the
 * fragment. It then attaches debouncing click listeners to that image and to the forget, login and
 * register views, all forwarding to the fragment's onClickListener. unbind clears the fragment
 * fields, detaches the four listeners and then hands over to the base binding, so it must run only
 * once per binding.
 */
package com.aldevio.gcsshop.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class LoginByPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginByPasswordFragment target;

  /**
   * Held so unbind can remove their click listeners; three of these views have no field in the
   * fragment.
   */
  private View ivShowPasswordView;
  private View tvForgetView;
  private View tvLoginView;
  private View tvRegisterView;

  @UiThread
  public LoginByPasswordFragment_ViewBinding(final LoginByPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.etCipher = Utils.findRequiredViewAsType(source, R.id.et_cipher, "field 'etCipher'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onClickListener'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClickListener'");
    tvForgetView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickListener'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPasswordFragment target = this.target;
    // target is nulled below, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.etCipher = null;
    target.ivShowPassword = null;

    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    super.unbind();
  }
}
