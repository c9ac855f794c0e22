/*
 * Binds PayPasswordActivity's two password fields and its tv_ok button under a root view. Clicks
 * on tv_ok go through a DebouncingOnClickListener to onClickListener, and unbind clears everything
 * once.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class PayPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayPasswordActivity target;

  private View view2131362712;

  /**
   * Uses the activity's decor view as the root, so both EditText ids and tv_ok must be in the
   * activity's window.
   */
  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.etCipher = Utils.findRequiredViewAsType(source, R.id.et_cipher, "field 'etCipher'", EditText.class);
    // Debouncing drops a rapid second tap on tv_ok, so one confirmation sends only one resetpaypwd
    // request.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently running again.
    PayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.etCipher = null;

    view2131362712.setOnClickListener(null);
    view2131362712 = null;

    super.unbind();
  }
}
