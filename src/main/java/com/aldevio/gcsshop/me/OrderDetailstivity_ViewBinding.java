/*
 * Wires the order-details screen's views into an OrderDetailstivity instance and later undoes that
 * wiring. The constructor looks up each required view id under a root view, casts it, and stores
 * it in the matching field of the activity. For six of those views it also attaches a click
 * listener that forwards to the activity's single onClickListener method. It keeps those six views
 * in its own fields so that unbind can detach their listeners. unbind clears every field it set,
 * then the listeners, then delegates to the base binding, and it can run only once per binding.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class OrderDetailstivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OrderDetailstivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor, independent of
   * the activity fields that unbind also clears.
   */
  private View tvCopyView;
  private View layoutMoreView;
  private View layoutInvoiceView;
  private View tvEvaluateView;
  private View tvCancelView;
  private View tvOkView;

  @UiThread
  public OrderDetailstivity_ViewBinding(OrderDetailstivity target) {
    // Uses the window's decor view as the lookup root, so any view id in the activity's whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailstivity_ViewBinding(final OrderDetailstivity target, View source) {
    // The base binding runs first, binding what the parent activity class declares before this
    // class assigns its own fields.
    super(target, source);

    this.target = target;

    // Reused holder for each view that needs both a field and a click listener, so the same View
    // instance is cast into the field and given the listener.
    View view;
    // findRequiredViewAsType fails with an exception rather than returning null when the id is
    // absent or the view is of another type; the quoted text names the field in that error.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    // Looked up untyped first so one lookup serves both the field cast below and the click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClickListener'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so the activity must tell them apart by
        // the clicked view's id.
        target.onClickListener(p0);
      }
    });
    target.layoutKd = Utils.findRequiredViewAsType(source, R.id.layout_kd, "field 'layoutKd'", LinearLayout.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onClickListener'");
    target.layoutMore = Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    layoutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.rvMyContent2 = Utils.findRequiredViewAsType(source, R.id.rv_my_content2, "field 'rvMyContent2'", RecyclerView.class);
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img01'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFq = Utils.findRequiredViewAsType(source, R.id.tv_fq, "field 'tvFq'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The field is bound as a TextView, so the cast accepts a TextView or any subclass of it at
    // this id.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyNo = Utils.findRequiredViewAsType(source, R.id.tv_company_no, "field 'tvCompanyNo'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice, "field 'layoutInvoice' and method 'onClickListener'");
    target.layoutInvoice = Utils.castView(view, R.id.layout_invoice, "field 'layoutInvoice'", RelativeLayout.class);
    layoutInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    target.layoutDing = Utils.findRequiredViewAsType(source, R.id.layout_ding, "field 'layoutDing'", LinearLayout.class);
    target.tvFq2 = Utils.findRequiredViewAsType(source, R.id.tv_fq2, "field 'tvFq2'", TextView.class);
    target.layoutFq = Utils.findRequiredViewAsType(source, R.id.layout_fq, "field 'layoutFq'", LinearLayout.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tvSjMoney = Utils.findRequiredViewAsType(source, R.id.tv_sj_money, "field 'tvSjMoney'", TextView.class);
    target.nestedscroll = Utils.findRequiredViewAsType(source, R.id.nestedscroll, "field 'nestedscroll'", NestedScrollView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onClickListener'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickListener'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClickListener'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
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
    OrderDetailstivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched; the local copy is used for the rest of the method.
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object
    // itself is still referenced.
    target.tvState = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDefault = null;
    target.tvAddress = null;
    target.tvKd = null;
    target.tvCopy = null;
    target.layoutKd = null;
    target.rvMyContent = null;
    target.tvMore = null;
    target.layoutMore = null;
    target.rvMyContent2 = null;
    target.img01 = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvFq = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.editContent = null;
    target.tvLocation = null;
    target.tvCompany = null;
    target.tvCompanyNo = null;
    target.imgArrow = null;
    target.layoutInvoice = null;
    target.tvOrderNum = null;
    target.tvAllMoney = null;
    target.tvDj = null;
    target.layoutDing = null;
    target.tvFq2 = null;
    target.layoutFq = null;
    target.tvYf = null;
    target.tvSjMoney = null;
    target.nestedscroll = null;
    target.tvTotalMoney = null;
    target.tvEvaluate = null;
    target.tvOrderType = null;
    target.tvCancel = null;
    target.tvOk = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from its
    // view.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
    layoutInvoiceView.setOnClickListener(null);
    layoutInvoiceView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    // Base class unbinding runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
