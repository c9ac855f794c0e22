/*
 * Binds the three clickable views of LoginOrRegisterActivity's layout to its onClickListener, and
 * detaches them again in unbind. No fields of the activity are set. The views are kept here only
 * so that their listeners can be removed.
 */
package com.aldevio.gcsshop.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class LoginOrRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginOrRegisterActivity target;

  private View tvRegister;
  private View tvLogin;
  private View mybtnback;

  @UiThread
  public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOrRegisterActivity_ViewBinding(final LoginOrRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickListener'");
    tvRegister = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // opens only one screen.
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
    view = Utils.findRequiredView(source, R.id.mybtnback, "method 'onClickListener'");
    mybtnback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already nulled.
    target = null;

    tvRegister.setOnClickListener(null);
    tvRegister = null;
    tvLogin.setOnClickListener(null);
    tvLogin = null;
    mybtnback.setOnClickListener(null);
    mybtnback = null;

    super.unbind();
  }
}
