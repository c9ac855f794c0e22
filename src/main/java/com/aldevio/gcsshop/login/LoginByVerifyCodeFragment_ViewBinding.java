/*
 * Wires the views of the LoginByVerifyCodeFragment layout into that fragment's fields, and routes
 * clicks on the code, captcha image and login views to its onClickListener. The constructor looks
 * up each required view in the source hierarchy and casts it. It keeps the clickable views in
 * private fields so that unbind can detach their listeners later. unbind may run only once; it
 * clears the fragment's fields before handing off to the superclass.
 */
package com.aldevio.gcsshop.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class LoginByVerifyCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private LoginByVerifyCodeFragment target;

  private View tvCode;
  private View refershImg;
  private View tvLogin;

  @UiThread
  public LoginByVerifyCodeFragment_ViewBinding(final LoginByVerifyCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    // This view is both a field and a click source, so it is fetched once with findRequiredView
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickListener'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refershImg, "field 'refershImg' and method 'onClickListener'");
    target.refershImg = Utils.castView(view, R.id.refershImg, "field 'refershImg'", ImageView.class);
    refershImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    // The login view is only a click source and the fragment has no field for it, so it is kept
    // here only so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickListener'");
    tvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByVerifyCodeFragment target = this.target;
    // A second unbind fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.editPhoneCode = null;
    target.tvCode = null;
    target.refershImg = null;
    target.tvXieyi = null;

    tvCode.setOnClickListener(null);
    tvCode = null;
    refershImg.setOnClickListener(null);
    refershImg = null;
    tvLogin.setOnClickListener(null);
    tvLogin = null;

    super.unbind();
  }
}
