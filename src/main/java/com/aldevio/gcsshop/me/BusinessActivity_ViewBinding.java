/*
 * Connects BusinessActivity to its layout. The two-argument constructor looks up each required
 * view by id and stores it in the activity's fields. For tv_ok, layout_date and rl_yy it installs
 * debounced click listeners that all call onClickListener. The one-argument form searches the
 * window's decor view, and unbind reverses everything, so it may run only once.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class BusinessActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private BusinessActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; rl_yy has no field of its
   * own in the activity.
   */
  private View viewTvOk;
  private View viewLayoutDate;
  private View viewRlYy;

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.edSh = Utils.findRequiredViewAsType(source, R.id.ed_sh, "field 'edSh'", EditText.class);
    target.edXydm = Utils.findRequiredViewAsType(source, R.id.ed_xydm, "field 'edXydm'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'etLegalPerson'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // findRequiredView fails if the id is absent, and castView checks the type before the view is
    // stored and wired.
    View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClickListener'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The same local view variable is reused for each clickable view, so each one is saved to its
    // own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.layout_date, "field 'layoutDate' and method 'onClickListener'");
    target.layoutDate = Utils.castView(view, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    viewLayoutDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yy, "method 'onClickListener'");
    viewRlYy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.edSh = null;
    target.edXydm = null;
    target.etAddress = null;
    target.etLegalPerson = null;
    target.tvDate = null;
    target.tvOk = null;
    target.layoutDate = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the released activity.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewLayoutDate.setOnClickListener(null);
    viewLayoutDate = null;
    viewRlYy.setOnClickListener(null);
    viewRlYy = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
