/*
 * Binds the bill detail screen's views and clicks to a BillDetailstivity with ButterKnife. The
 * constructor fills twenty-nine of the activity's view fields by id and attaches debouncing click
 * listeners to layout_more, tv_all_bill and tv_all_ok, each forwarding to the activity's
 * onClickListener. Those three views are also kept in this binding so unbind can remove their
 * listeners after nulling every field it set; unbind may run only once.
 */
package com.aldevio.gcsshop.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class BillDetailstivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a repeated call.
   */
  private BillDetailstivity target;

  /**
   * Also stored as the activity's layoutMore; this copy exists so unbind can detach its listener.
   */
  private View moreLayoutView;
  private View allBillView;
  private View allOkView;

  @UiThread
  public BillDetailstivity_ViewBinding(BillDetailstivity target) {
    // Searches from the window's decor view, so all the ids below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailstivity_ViewBinding(final BillDetailstivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class; the quoted text
    // names the field in that error.
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img01'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFq = Utils.findRequiredViewAsType(source, R.id.tv_fq, "field 'tvFq'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout02'", LinearLayout.class);
    target.tv08 = Utils.findRequiredViewAsType(source, R.id.tv_08, "field 'tv08'", TextView.class);
    target.tv09 = Utils.findRequiredViewAsType(source, R.id.tv_09, "field 'tv09'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
    target.layout03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout03'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // layout_more is both a field and a click target, so it is fetched once as a plain View for
    // the listener and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onClickListener'");
    target.layoutMore = Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    moreLayoutView = view;
    // The debounced click calls onClickListener, whose layout_more case expands or collapses the
    // detail panels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.layoutLixi = Utils.findRequiredViewAsType(source, R.id.layout_lixi, "field 'layoutLixi'", LinearLayout.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    // tv_all_bill and tv_all_ok have no activity field; only this binding keeps references to
    // them.
    view = Utils.findRequiredView(source, R.id.tv_all_bill, "method 'onClickListener'");
    allBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_ok, "method 'onClickListener'");
    allOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailstivity target = this.target;
    // Fails fast on a second unbind rather than touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img01 = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvFq = null;
    target.tvMoney = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.layout01 = null;
    target.layout02 = null;
    target.tv08 = null;
    target.tv09 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.layout03 = null;
    target.tvMore = null;
    target.layoutMore = null;
    target.rvMyContent = null;
    target.layoutLixi = null;
    target.tvPeriod = null;
    target.tvCycle = null;
    target.tvBillAmount = null;

    // Detaching the listeners removes the anonymous classes' references to the activity before the
    // view references are dropped.
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    allBillView.setOnClickListener(null);
    allBillView = null;
    allOkView.setOnClickListener(null);
    allOkView = null;

    // The base binding is released only after this class's own cleanup.
    super.unbind();
  }
}
