/*
 * Binds SetCipherActivity's two edit fields and routes tv_login clicks, debounced, to its
 * onClickListener. unbind nulls the fields, detaches the listener and then clears the base
 * binding; a second call throws.
 */
package com.aldevio.gcsshop.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class SetCipherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetCipherActivity target;

  /**
   * The only reference to the login view, kept so unbind can remove its listener.
   */
  private View tvLoginView;

  @UiThread
  public SetCipherActivity_ViewBinding(SetCipherActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCipherActivity_ViewBinding(final SetCipherActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.etCipher = Utils.findRequiredViewAsType(source, R.id.et_cipher, "field 'etCipher'", EditText.class);
    View view;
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
    SetCipherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.etCipher = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    super.unbind();
  }
}
