/*
 * Connects a CustomerActivity to its layout. The constructor stores tv_location in the activity's
 * tvLocation field. It gives rl_ewm and rl_phone debounced click listeners that both forward to
 * target.onClickListener, which tells the two apart by view id. unbind undoes this and may run
 * only once per binding.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class CustomerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerActivity target;

  private View rlEwmView;
  private View rlPhoneView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_ewm, "method 'onClickListener'");
    rlEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClickListener'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // Nulling target first makes a second unbind fail fast with IllegalStateException instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;

    rlEwmView.setOnClickListener(null);
    rlEwmView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;

    super.unbind();
  }
}
