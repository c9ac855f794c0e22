/*
 * Binds EnterpriseAuthActivity's views into its fields and routes taps on seven views to its
 * onClickListener, then undoes both in unbind. The constructor looks each view up by id under
 * source, which defaults to the window's decor view. It fills seven fields on the activity and
 * keeps its own references to the seven clickable views so their listeners can be removed later.
 * unbind must run once, after construction: it clears target first, throws on a second call, nulls
 * the activity's fields, detaches every listener and only then lets the base class unbind its own
 * views.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class EnterpriseAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private EnterpriseAuthActivity target;

  /**
   * These seven views are kept here only so unbind can detach their click listeners.
   */
  private View tvOk;

  private View layout01;

  private View layout02;

  private View layout03;

  private View layout04;

  private View layout05;

  private View layout06;

  @UiThread
  public EnterpriseAuthActivity_ViewBinding(EnterpriseAuthActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseAuthActivity_ViewBinding(final EnterpriseAuthActivity target, View source) {
    // The base binding runs first, so the base class's views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvFr = Utils.findRequiredViewAsType(source, R.id.tv_fr, "field 'tvFr'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // view is a reused temporary; the matching field keeps the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
    tvOk = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession before
    // passing the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The six layouts and tv_ok all call the same target method, passing the clicked view so it
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.layout_01, "method 'onClickListener'");
    layout01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_02, "method 'onClickListener'");
    layout02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_03, "method 'onClickListener'");
    layout03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_04, "method 'onClickListener'");
    layout04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_05, "method 'onClickListener'");
    layout05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_06, "method 'onClickListener'");
    layout06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseAuthActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the resets, so a repeated call fails at the check above.
    this.target = null;

    target.tvBusinessLicense = null;
    target.ivBusinessLicense = null;
    target.tvBank = null;
    target.tvFr = null;
    target.tvPower = null;
    target.ivPower = null;
    target.tv01 = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    tvOk.setOnClickListener(null);
    tvOk = null;
    layout01.setOnClickListener(null);
    layout01 = null;
    layout02.setOnClickListener(null);
    layout02 = null;
    layout03.setOnClickListener(null);
    layout03 = null;
    layout04.setOnClickListener(null);
    layout04 = null;
    layout05.setOnClickListener(null);
    layout05 = null;
    layout06.setOnClickListener(null);
    layout06 = null;

    // The base class is unbound last, after this class's own bindings are cleared.
    super.unbind();
  }
}
