/*
 * Binds the order details screen's views to OrderDetailsActivity's fields and routes clicks on
 * seven of them to the activity's single onClickListener method. The constructor looks up every
 * view under one root by id, after the base class has bound its own views. It keeps each clicked
 * view in a private field, so unbind can detach the listener after the activity's fields are
 * cleared. unbind releases everything in reverse: activity fields, then listeners, then the base
 * bindings. It may run only once.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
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

/**
 * Extends BaseActivity_ViewBinding, so this class binds only this screen's views and leaves the
 * shared ones to the base class.
 */
public class OrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, so it also serves as the flag that makes a second
   * unbind call throw.
   */
  private OrderDetailsActivity target;

  /**
   * These seven fields hold the views that got click listeners, kept uncast so unbind can detach
   * each listener without the activity's fields.
   */
  private View tvCopyBound;

  private View layoutMoreBound;

  private View layoutInvoiceBound;

  private View tvEvaluateBound;

  private View tvCancelBound;

  private View tvOkBound;

  /**
   * Unlike the other six clicked views, this one has no matching field on the activity, so this
   * reference is the only handle to it.
   */
  private View tvCopyOrderNoBound;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found; the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    // The base binding runs first, so the base class's views are in place before this screen's
    // fields are filled.
    super(target, source);

    this.target = target;

    // Reused for each clicked view: it holds the uncast result of findRequiredView until the view
    // is stored in its Bound field.
    View view;
    // A missing id or a view of the wrong type makes the lookup fail with an exception that names
    // the field in the quoted text, so layout and field types must stay in step.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateTip = Utils.findRequiredViewAsType(source, R.id.tv_state_tip, "field 'tvStateTip'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    // Clicked views take two steps: find the plain view, cast it for the activity's field, then
    // keep the uncast view for the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClickListener'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyBound = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views call the same method, so the activity tells them apart by the id of the
        // view passed in.
        target.onClickListener(p0);
      }
    });
    target.layoutKd = Utils.findRequiredViewAsType(source, R.id.layout_kd, "field 'layoutKd'", LinearLayout.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onClickListener'");
    target.layoutMore = Utils.castView(view, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    layoutMoreBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.rvMyContent2 = Utils.findRequiredViewAsType(source, R.id.rv_my_content2, "field 'rvMyContent2'", RecyclerView.class);
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFq = Utils.findRequiredViewAsType(source, R.id.tv_fq, "field 'tvFq'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The field is filled through a TextView cast, so any TextView subclass at this id passes the
    // check.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyNo = Utils.findRequiredViewAsType(source, R.id.tv_company_no, "field 'tvCompanyNo'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice, "field 'layoutInvoice' and method 'onClickListener'");
    target.layoutInvoice = Utils.castView(view, R.id.layout_invoice, "field 'layoutInvoice'", RelativeLayout.class);
    layoutInvoiceBound = view;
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
    tvEvaluateBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickListener'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClickListener'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.layout03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout03'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.cardOrderActionBar = Utils.findRequiredViewAsType(source, R.id.card_order_action_bar, "field 'cardOrderActionBar'", CardView.class);
    // The quoted text names only the method because this view has no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_copy_order_no, "method 'onClickListener'");
    tvCopyOrderNoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching listeners a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's fields hold no view references; code that reads them after
    // unbind gets null.
    target.tvState = null;
    target.tvStateTip = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvKd = null;
    target.tvCopy = null;
    target.layoutKd = null;
    target.rvMyContent = null;
    target.tvMore = null;
    target.layoutMore = null;
    target.rvMyContent2 = null;
    target.ivGoodsImage = null;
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
    target.tvDiscount = null;
    target.layout03 = null;
    target.tvAmount = null;
    target.tvOrderDate = null;
    target.cardOrderActionBar = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a path back to it.
    tvCopyBound.setOnClickListener(null);
    tvCopyBound = null;
    layoutMoreBound.setOnClickListener(null);
    layoutMoreBound = null;
    layoutInvoiceBound.setOnClickListener(null);
    layoutInvoiceBound = null;
    tvEvaluateBound.setOnClickListener(null);
    tvEvaluateBound = null;
    tvCancelBound.setOnClickListener(null);
    tvCancelBound = null;
    tvOkBound.setOnClickListener(null);
    tvOkBound = null;
    tvCopyOrderNoBound.setOnClickListener(null);
    tvCopyOrderNoBound = null;

    // The base bindings are released last, the reverse of the constructor, where they were made
    // first.
    super.unbind();
  }
}
