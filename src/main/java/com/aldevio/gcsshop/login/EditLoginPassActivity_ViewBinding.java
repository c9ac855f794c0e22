/*
 * Butter Knife binding that finds the three EditText fields and assigns them to the activity. It
 * also routes clicks on tv_ok and tv_forget to onClickListener through debouncing listeners. The
 * one-argument constructor binds against the window's decor view. unbind clears the fields and
 * detaches both listeners, and the click views are kept only so they can be detached there.
 */
package com.aldevio.gcsshop.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class EditLoginPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditLoginPassActivity target;

  /**
   * Held only so unbind can remove the click listener and drop the reference.
   */
  private View tvOkView;

  private View tvForgetView;

  @UiThread
  public EditLoginPassActivity_ViewBinding(EditLoginPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLoginPassActivity_ViewBinding(final EditLoginPassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.etCipher = Utils.findRequiredViewAsType(source, R.id.et_cipher, "field 'etCipher'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    tvOkView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap doesn't submit twice.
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
  }

  @Override
  public void unbind() {
    EditLoginPassActivity target = this.target;
    // A second unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPass = null;
    target.editPhone = null;
    target.etCipher = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;

    super.unbind();
  }
}
