/*
 * Binds FQBillActivity's views on the UI thread by looking up five required views by id into the
 * activity's fields. It also sends clicks from tv_all, layout_year, tv_all_bill and tv_all_ok to
 * the activity's onClickListener, which tells them apart by view id. Those four click views are
 * kept in fields so unbind can remove their listeners. The base binding runs first and is released
 * last, and a second unbind throws because target is already null.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class FQBillActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FQBillActivity target;

  private View view2131296926;

  private View view2131296625;

  private View view2131296927;

  private View view2131296930;

  @UiThread
  public FQBillActivity_ViewBinding(FQBillActivity target) {
    // The decor view is the lookup root, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FQBillActivity_ViewBinding(final FQBillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // tv_all is both a bound field and a click source, so one lookup is cast into tvAll and is
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickListener'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131296926 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap on a button runs its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_year, "method 'onClickListener'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_bill, "method 'onClickListener'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_ok, "method 'onClickListener'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FQBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvMyContent = null;
    target.tvYear = null;
    target.tv01 = null;
    target.tvAll = null;

    // Removing each listener drops the anonymous class's hold on the activity, so these views stop
    // reaching it after unbind.
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;

    // The base unbind runs last, after every view that this binding set has been cleared.
    super.unbind();
  }
}
