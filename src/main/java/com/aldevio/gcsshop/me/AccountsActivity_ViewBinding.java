/*
 * Binds AccountsActivity's card-number and branch edit fields and sends clicks on tv_bank,
 * img_scan and tv_ok, each through a debounced listener, to the activity's onClickListener. unbind
 * is valid once: it nulls the fields, detaches all three listeners and then clears the base
 * binding.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class AccountsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountsActivity target;

  /**
   * The three clickable views have no activity fields; these references exist so unbind can remove
   * their listeners.
   */
  private View tvBankView;
  private View imgScanView;
  private View tvOkView;

  @UiThread
  public AccountsActivity_ViewBinding(AccountsActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsActivity_ViewBinding(final AccountsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    View view;
    // A missing id makes findRequiredView throw with this description, so every layout for this
    // screen must contain all three views.
    view = Utils.findRequiredView(source, R.id.tv_bank, "method 'onClickListener'");
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onClickListener'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountsActivity target = this.target;
    // Calling unbind twice throws rather than detaching listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAddress = null;
    target.edAccount = null;

    // Removing the listeners releases their captured reference to the activity.
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    super.unbind();
  }
}
