/*
 * Connects SettingActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required id in the source view, casts the views stored in fields, and
 * routes taps on eight rows to onClickListener through debouncing listeners. It keeps references
 * to the clickable views so that unbind can detach every listener and null every field. Unbind may
 * run once; a second call throws because target has already been cleared.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings that were already
   * released.
   */
  private SettingActivity target;

  private View layoutQyauthView;

  private View layoutLocationView;

  private View layoutAuthView;

  private View logoutView;

  private View layoutRemoveView;

  private View layoutPassView;

  private View layoutBankcardView;

  private View layoutKpView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The parent binding handles BaseActivity's own views, and Java requires it to run before this
    // class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or its view has another type, so layout ids and field types must match.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvQyauth = Utils.findRequiredViewAsType(source, R.id.tv_qyauth, "field 'tvQyauth'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    // layout_qyauth is both a field and a click source. It is found once as a plain View, cast for
    // the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_qyauth, "field 'layoutQyauth' and method 'onClickListener'");
    target.layoutQyauth = Utils.castView(view, R.id.layout_qyauth, "field 'layoutQyauth'", LinearLayout.class);
    layoutQyauthView = view;
    // Each DebouncingOnClickListener passes the tapped view to the one shared onClickListener,
    // which switches on its id; a quick repeat tap is dropped by the debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Rows used only for clicks are not stored on the activity; the binding keeps them so it can
    // release their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClickListener'");
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth, "method 'onClickListener'");
    layoutAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClickListener'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_remove, "method 'onClickListener'");
    layoutRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pass, "method 'onClickListener'");
    layoutPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bankcard, "method 'onClickListener'");
    layoutBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kp, "method 'onClickListener'");
    layoutKpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.tvAuth = null;
    target.tvQyauth = null;
    target.tvRemove = null;
    target.layoutQyauth = null;

    // Removing the listeners stops the views holding references back to the activity through the
    // anonymous classes.
    layoutQyauthView.setOnClickListener(null);
    layoutQyauthView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutAuthView.setOnClickListener(null);
    layoutAuthView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    layoutRemoveView.setOnClickListener(null);
    layoutRemoveView = null;
    layoutPassView.setOnClickListener(null);
    layoutPassView = null;
    layoutBankcardView.setOnClickListener(null);
    layoutBankcardView = null;
    layoutKpView.setOnClickListener(null);
    layoutKpView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
