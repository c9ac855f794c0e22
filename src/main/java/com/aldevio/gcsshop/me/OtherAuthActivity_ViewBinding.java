/*
 * Wires OtherAuthActivity's five status TextViews and five tappable layouts to views found under a
 * root view, and undoes that on unbind. Each layout gets a DebouncingOnClickListener that passes
 * the clicked view to onClickListener, where a switch on the view id picks the upload screen. The
 * layouts are kept in fields so that unbind can detach their listeners later. unbind works once; a
 * second call throws because target has already been cleared.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class OtherAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherAuthActivity target;

  private View view2131362202;

  private View view2131362211;

  private View view2131362187;

  private View view2131362190;

  private View view2131362191;

  /**
   * Uses the activity's decor view as the root, so every id must exist somewhere in the activity's
   * window.
   */
  @UiThread
  public OtherAuthActivity_ViewBinding(OtherAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherAuthActivity_ViewBinding(final OtherAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so
    // changing the layout without changing these ids fails at bind time, not later.
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    // Each view is reused for one layout at a time and stored in its own field before the listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.layout_che, "method 'onClickListener'");
    view2131362202 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not start two upload screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fan, "method 'onClickListener'");
    view2131362211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_01, "method 'onClickListener'");
    view2131362187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_04, "method 'onClickListener'");
    view2131362190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_05, "method 'onClickListener'");
    view2131362191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a repeated unbind hits the null check and throws
    // instead of nulling fields twice.
    OtherAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv02 = null;
    target.tv03 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;

    // Removing the listeners breaks the link from the layouts, through the anonymous listeners,
    // back to the activity.
    view2131362202.setOnClickListener(null);
    view2131362202 = null;
    view2131362211.setOnClickListener(null);
    view2131362211 = null;
    view2131362187.setOnClickListener(null);
    view2131362187 = null;
    view2131362190.setOnClickListener(null);
    view2131362190 = null;
    view2131362191.setOnClickListener(null);
    view2131362191 = null;

    // The superclass unbinding runs last, after this class has released its own bindings.
    super.unbind();
  }
}
