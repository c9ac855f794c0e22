/*
 * Connects the register screen's views to a RegisterActivity. The constructor finds each required
 * view by id under the source view and stores it in the activity's fields. It also attaches
 * debounced click listeners to the refresh image, the code text, the password-visibility image and
 * the login text, and all four forward to the activity's single onClickListener. unbind is valid
 * only once after binding: it nulls the activity fields, detaches the four listeners, then lets
 * the base binding clear its own part.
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

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners; tv_login has no
   * activity field, so tvLoginView is the only reference to it.
   */
  private View refershImgView;
  private View tvCodeView;
  private View ivShowPasswordView;
  private View tvLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first, so the parent class's views are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    View view;
    // Butter Knife's findRequiredView throws if the id is missing, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.refershImg, "field 'refershImg' and method 'onClickListener'");
    target.refershImg = Utils.castView(view, R.id.refershImg, "field 'refershImg'", ImageView.class);
    refershImgView = view;
    // A Butter Knife DebouncingOnClickListener ignores a click fired right after another one, so a
    // quick double tap reaches onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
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
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    // tv_login is bound for its click only; the activity holds no field for it.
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
    RegisterActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.editPhoneCode = null;
    target.tvXieyi = null;
    target.refershImg = null;
    target.tvCode = null;
    target.ivShowPassword = null;
    target.editPass = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    refershImgView.setOnClickListener(null);
    refershImgView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    // The base class is cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
