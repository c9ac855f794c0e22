/*
 * Connects an activity's fields and click handling to its view tree. The constructor looks up five
 * required views and stores them in the activity, then puts debounced click listeners on two more
 * views that both call target.onClickListener. unbind must run once, after the constructor, and
 * undoes that work by nulling the fields and detaching the listeners.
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
import com.suke.widget.SwitchButton;

public class AddLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddLocationActivity target;

  private View view7f0901da;

  private View view7f0900e6;

  @UiThread
  public AddLocationActivity_ViewBinding(AddLocationActivity target) {
    // With no root given, the window's decor view is the search root, so every id is looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocationActivity_ViewBinding(final AddLocationActivity target, View source) {
    // The base class binds first, so its part of the activity is ready before these fields are
    // set.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.editQx = Utils.findRequiredViewAsType(source, R.id.edit_qx, "field 'editQx'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'onClickListener'");
    // The view is kept so unbind can detach its listener later.
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickListener'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddLocationActivity target = this.target;
    // Calling unbind a second time throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.tvLocation = null;
    target.editQx = null;
    target.switchButton = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;

    super.unbind();
  }
}
