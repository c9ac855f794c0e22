/*
 * Wires EditPayPasswordActivity to its layout. The constructor looks up the four input fields and
 * tvCode, then routes clicks on tv_code, tv_ok and tv_forget to the activity's onClickListener.
 * unbind clears those fields and detaches the three listeners. It can run only once, after which
 * target is null.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class EditPayPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private EditPayPasswordActivity target;

  /**
   * The tv_code view, kept so unbind can detach its listener.
   */
  private View view2131362629;

  /**
   * The tv_ok view, held only for detaching later.
   */
  private View view2131362712;

  /**
   * The tv_forget view, held only for detaching later.
   */
  private View view2131362670;

  @UiThread
  public EditPayPasswordActivity_ViewBinding(EditPayPasswordActivity target) {
    // Uses the decor view as root so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPayPasswordActivity_ViewBinding(final EditPayPasswordActivity target, View source) {
    // Base bindings come first, before the subclass fields are set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has a different type.
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.etCipher = Utils.findRequiredViewAsType(source, R.id.et_cipher, "field 'etCipher'", EditText.class);
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    // tv_code is both a field, used by the countdown, and a click source, so one lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickListener'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131362629 = view;
    // Debouncing drops rapid repeat taps before onClickListener sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // tv_ok and tv_forget have no fields; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClickListener'");
    view2131362670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.editPass = null;
    target.editPhone = null;
    target.etCipher = null;
    target.editPhoneCode = null;
    target.tvCode = null;

    // Listeners capture target, so they are removed as well.
    view2131362629.setOnClickListener(null);
    view2131362629 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
    view2131362670.setOnClickListener(null);
    view2131362670 = null;

    // Base bindings are cleared last, mirroring the constructor.
    super.unbind();
  }
}
