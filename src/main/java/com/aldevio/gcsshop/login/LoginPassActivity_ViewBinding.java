/*
 * Binds LoginPassActivity's phone and password inputs to its fields, and sends clicks on the
 * forget and login views to its onClickListener. unbind reverses this: it nulls the activity's
 * fields, removes both listeners and then lets the base binding release its own views.
 */
package com.aldevio.gcsshop.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class LoginPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginPassActivity target;

  private View tvForget;
  private View tvLogin;

  @UiThread
  public LoginPassActivity_ViewBinding(LoginPassActivity target) {
    // Searches from the decor view, so views anywhere in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPassActivity_ViewBinding(final LoginPassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so a
    // layout change shows up at bind time.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.etCipher = Utils.findRequiredViewAsType(source, R.id.et_cipher, "field 'etCipher'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClickListener'");
    tvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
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
    // Copied to a local variable so the activity's fields can still be cleared after this.target
    // is nulled.
    LoginPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.etCipher = null;

    tvForget.setOnClickListener(null);
    tvForget = null;
    tvLogin.setOnClickListener(null);
    tvLogin = null;

    super.unbind();
  }
}
