/*
 * Wires NicknameActivity's views using ButterKnife helpers. The constructor finds the name
 * EditText and the pay button in the source view, stores them, and routes button clicks to the
 * activity's onClickListener. unbind undoes all of this and may run only once.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class NicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NicknameActivity target;

  private View btnPay;

  @UiThread
  public NicknameActivity_ViewBinding(NicknameActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClickListener'");
    btnPay = view;
    // Debouncing keeps a quick double tap from calling onClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;

    // Clearing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    btnPay.setOnClickListener(null);
    btnPay = null;

    super.unbind();
  }
}
