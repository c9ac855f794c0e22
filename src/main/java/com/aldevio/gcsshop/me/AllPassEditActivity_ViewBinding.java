/*
 * Binds one required text view into the activity's field and puts debounced click listeners on the
 * two rows rl_ewm and rl_phone. Both listeners call target.onClickListener, which tells the rows
 * apart by view id. unbind reverses this once and then lets the base class unbind.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class AllPassEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllPassEditActivity target;

  private View view7f0902f6;

  private View view7f0902ed;

  @UiThread
  public AllPassEditActivity_ViewBinding(AllPassEditActivity target) {
    // The decor view is the search root, so the ids can be anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPassEditActivity_ViewBinding(final AllPassEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ewm, "method 'onClickListener'");
    // Stored so unbind can remove this listener.
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClickListener'");
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllPassEditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;

    // Each listener is taken off before its reference is dropped, so the row no longer holds the
    // activity.
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;

    // The base class is unbound last, the reverse of the constructor, which calls super first.
    super.unbind();
  }
}
