/*
 * Connects the MeFragment layout to the fragment's fields and click handling. The constructor
 * looks up each view by id in the source tree and stores the views the fragment reads in its
 * fields. It sends every clickable view to the one target.onClickListener method, which has to
 * tell the views apart by id. The clickable views are also kept in the view-number fields below,
 * so that unbind can detach their listeners and clear the fragment's fields before the base
 * binding's unbind runs. Binding and unbinding are expected on the UI thread, and unbind must come
 * after the constructor.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held so that unbind can clear the fragment's fields; unbind sets it to null, which marks the
   * binding as already released.
   */
  private MeFragment target;

  /**
   * Each view-number field holds a clickable view only so that unbind can remove the listener
   * attached to it; nothing else reads these fields.
   */
  private View view2131362146;

  private View view2131362609;

  private View view2131362656;

  private View view2131362657;

  private View view2131362132;

  private View view2131362789;

  private View view2131362642;

  private View view2131362668;

  private View view2131362681;

  private View view2131362667;

  private View view2131362669;

  private View view2131362603;

  private View view2131362207;

  private View view2131362206;

  private View view2131362210;

  private View view2131362235;

  private View view2131362165;

  private View view2131362158;

  private View view2131362658;

  private View view2131362684;

  private View view2131362607;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    // Lets the base binding handle its part of the same target and source before this class binds
    // its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not in
    // the tree, so a layout without the view fails at bind time rather than later with a null
    // pointer. The description names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickListener'");
    // castView checks the found view against CircleImageView and fails with the same kind of
    // descriptive error if the layout uses another type.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view2131362146 = view;
    // DebouncingOnClickListener ignores a click while a previous debounced click is still waiting
    // for the next main-thread pass, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Views bound with findRequiredViewAsType are only read or updated by the fragment and get no
    // listener, so no view-number field is kept for them.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClickListener'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view2131362609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // tvDfk, tvDfh, tvDpj and tvThh get no listener; the clickable layout_dfk, layout_dfh,
    // layout_dpj and layout_thh views are bound separately further down.
    target.tvDfk = Utils.findRequiredViewAsType(source, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
    target.tvDfh = Utils.findRequiredViewAsType(source, R.id.tv_dfh, "field 'tvDfh'", TextView.class);
    target.tvDpj = Utils.findRequiredViewAsType(source, R.id.tv_dpj, "field 'tvDpj'", TextView.class);
    target.tvThh = Utils.findRequiredViewAsType(source, R.id.tv_thh, "field 'tvThh'", TextView.class);
    // A view that is both a field and a click target goes through findRequiredView, then castView,
    // then the listener, and is also stored in a view-number field.
    view = Utils.findRequiredView(source, R.id.tv_dhmoney, "field 'tvDhmoney' and method 'onClickListener'");
    target.tvDhmoney = Utils.castView(view, R.id.tv_dhmoney, "field 'tvDhmoney'", TextView.class);
    view2131362656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.ivDbmoney = Utils.findRequiredViewAsType(source, R.id.iv_dbmoney, "field 'ivDbmoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_kymoney, "field 'tvKymoney' and method 'onClickListener'");
    target.tvKymoney = Utils.castView(view, R.id.tv_kymoney, "field 'tvKymoney'", TextView.class);
    view2131362657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClickListener'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view2131362132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClickListener'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    view2131362789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // From here on, the views are click targets only. The fragment has no field for them, so the
    // view-number field holds the only reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClickListener'");
    view2131362642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClickListener'");
    view2131362668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClickListener'");
    view2131362681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favour, "method 'onClickListener'");
    view2131362667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_print, "method 'onClickListener'");
    view2131362669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onClickListener'");
    view2131362603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The four layout_ containers call the same handler with the container view itself, so the
    // handler sees the container's id, not that of a text view inside it.
    view = Utils.findRequiredView(source, R.id.layout_dfk, "method 'onClickListener'");
    view2131362207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dfh, "method 'onClickListener'");
    view2131362206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dpj, "method 'onClickListener'");
    view2131362210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_thh, "method 'onClickListener'");
    view2131362235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClickListener'");
    view2131362165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClickListener'");
    view2131362158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount_coupon, "method 'onClickListener'");
    view2131362658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory, "method 'onClickListener'");
    view2131362684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_bill, "method 'onClickListener'");
    view2131362607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local first, because the field is nulled right after the check and the
    // local is still needed to clear the fragment's fields.
    MeFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer references this view tree
    // once the binding is released.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvAuth = null;
    target.tvDfk = null;
    target.tvDfh = null;
    target.tvDpj = null;
    target.tvThh = null;
    target.tvDhmoney = null;
    target.ivDbmoney = null;
    target.tvKymoney = null;
    target.imgShare = null;
    target.tvVerify = null;
    target.tvTip = null;

    // Each clickable view has its listener removed before its reference is dropped. The listeners
    // capture target, so leaving them attached would keep the fragment reachable from the views.
    view2131362146.setOnClickListener(null);
    view2131362146 = null;
    view2131362609.setOnClickListener(null);
    view2131362609 = null;
    view2131362656.setOnClickListener(null);
    view2131362656 = null;
    view2131362657.setOnClickListener(null);
    view2131362657 = null;
    view2131362132.setOnClickListener(null);
    view2131362132 = null;
    view2131362789.setOnClickListener(null);
    view2131362789 = null;
    view2131362642.setOnClickListener(null);
    view2131362642 = null;
    view2131362668.setOnClickListener(null);
    view2131362668 = null;
    view2131362681.setOnClickListener(null);
    view2131362681 = null;
    view2131362667.setOnClickListener(null);
    view2131362667 = null;
    view2131362669.setOnClickListener(null);
    view2131362669 = null;
    view2131362603.setOnClickListener(null);
    view2131362603 = null;
    view2131362207.setOnClickListener(null);
    view2131362207 = null;
    view2131362206.setOnClickListener(null);
    view2131362206 = null;
    view2131362210.setOnClickListener(null);
    view2131362210 = null;
    view2131362235.setOnClickListener(null);
    view2131362235 = null;
    view2131362165.setOnClickListener(null);
    view2131362165 = null;
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
    view2131362658.setOnClickListener(null);
    view2131362658 = null;
    view2131362684.setOnClickListener(null);
    view2131362684 = null;
    view2131362607.setOnClickListener(null);
    view2131362607 = null;

    // The base unbind runs last, after this class has released everything it bound, the reverse of
    // the constructor, where super ran first.
    super.unbind();
  }
}
