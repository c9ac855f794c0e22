/*
 * Binds the views of a commodity details screen into fields of a CommodityDetailsActivity and
 * sends clicks on twelve of those views to the activity's single onClickListener(View) method. The
 * constructor finds each view by id under a source view and casts it to the field's type. Every
 * view that gets a click listener is also kept in a private field here, so unbind can detach the
 * listeners without searching the hierarchy again. unbind may run only once: it nulls the bound
 * activity fields, clears the listeners, then hands over to the base binding.
 */
package com.aldevio.gcsshop.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.youth.banner.Banner;

public class CommodityDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; a null value means the bindings are already cleared, which is
   * what unbind checks to reject a second call.
   */
  private CommodityDetailsActivity target;

  /**
   * Each of these twelve fields keeps the exact view that received a listener. mybtnback,
   * rl_evaluate and tv_customer_service have no matching activity field, so these references are
   * the only way to reach their listeners later.
   */
  private View layoutTcClickView;
  private View imgFragFavClickView;
  private View imgFragFav2ClickView;
  private View tvKfClickView;
  private View tvAddShopClickView;
  private View tvOkClickView;
  private View rlLocationClickView;
  private View layoutDiscountCouponClickView;
  private View tvShoppingCartClickView;
  private View mybtnbackClickView;
  private View rlEvaluateClickView;
  private View tvCustomerServiceClickView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's view
   * hierarchy can be found.
   */
  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    // Java requires the base constructor to run first, so its bindings are in place before this
    // class binds its own.
    super(target, source);

    this.target = target;

    // The quoted description string only names the field in the error raised when the id is absent
    // or the view has the wrong type; a required view never leaves its field null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    // Reused for every clickable view: it is found once, cast into the activity field when one
    // exists, stored in its ...ClickView field, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_tc, "field 'layoutTc' and method 'onClickListener'");
    target.layoutTc = Utils.castView(view, R.id.layout_tc, "field 'layoutTc'", LinearLayout.class);
    layoutTcClickView = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has been re-enabled on the main thread. Every listener calls the same activity method, so
    // the activity must tell views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.layoutLj = Utils.findRequiredViewAsType(source, R.id.layout_lj, "field 'layoutLj'", LinearLayout.class);
    target.tvSelectTc = Utils.findRequiredViewAsType(source, R.id.tv_select_tc, "field 'tvSelectTc'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
    // Optional lookup: if the layout lacks tv_frag_title, tvFragTitle stays null and any use of it
    // in the activity needs a null check.
    target.tvFragTitle = Utils.findOptionalViewAsType(source, R.id.tv_frag_title, "field 'tvFragTitle'", TextView.class);
    // The description mentions only the method, yet castView below still fills imgFragFav. A wrong
    // view type therefore fails at the cast, not at the lookup.
    view = Utils.findRequiredView(source, R.id.img_frag_fav, "method 'onClickListener'");
    target.imgFragFav = Utils.castView(view, R.id.img_frag_fav, "field 'imgFragFav'", ImageView.class);
    imgFragFavClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_frag_fav2, "method 'onClickListener'");
    target.imgFragFav2 = Utils.castView(view, R.id.img_frag_fav2, "field 'imgFragFav2'", ImageView.class);
    imgFragFav2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onClickListener'");
    target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
    tvKfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shop, "field 'tvAddShop' and method 'onClickListener'");
    target.tvAddShop = Utils.castView(view, R.id.tv_add_shop, "field 'tvAddShop'", TextView.class);
    tvAddShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClickListener'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.tv_all_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_all_evaluate, "field 'tv_all_evaluate'", TextView.class);
    target.tv_money_type = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tv_money_type'", TextView.class);
    // rlTop is optional like tvFragTitle and may be null when the layout has no rl_top.
    target.rlTop = Utils.findOptionalViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'onClickListener'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", LinearLayout.class);
    rlLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvDiscountCoupon'", TextView.class);
    target.tvNoDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_coupon, "field 'tvNoDiscountCoupon'", TextView.class);
    target.ivDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.iv_discount_coupon, "field 'ivDiscountCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_discount_coupon, "field 'layoutDiscountCoupon' and method 'onClickListener'");
    target.layoutDiscountCoupon = Utils.castView(view, R.id.layout_discount_coupon, "field 'layoutDiscountCoupon'", LinearLayout.class);
    layoutDiscountCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart, "field 'tvShoppingCart' and method 'onClickListener'");
    target.tvShoppingCart = Utils.castView(view, R.id.tv_shopping_cart, "field 'tvShoppingCart'", TextView.class);
    tvShoppingCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // mybtnback is bound for clicks only, with no activity field, so mybtnbackClickView holds the
    // only reference used to clear its listener.
    view = Utils.findRequiredView(source, R.id.mybtnback, "method 'onClickListener'");
    mybtnbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "method 'onClickListener'");
    rlEvaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClickListener'");
    tvCustomerServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the rest of the method can still
    // null the activity's fields. A second unbind finds null and throws instead of quietly doing
    // nothing.
    CommodityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, optional ones included, so the activity
    // keeps no view references after unbinding.
    target.banner = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.layoutType = null;
    target.layoutTc = null;
    target.webview = null;
    target.layoutLj = null;
    target.tvSelectTc = null;
    target.tvBz = null;
    target.tvAddress = null;
    target.rvMyContent = null;
    target.tvFragTitle = null;
    target.imgFragFav = null;
    target.imgFragFav2 = null;
    target.tvKf = null;
    target.tvAddShop = null;
    target.tvOk = null;
    target.tv_all_evaluate = null;
    target.tv_money_type = null;
    target.rlTop = null;
    target.rl_location = null;
    target.tvOriginalPrice = null;
    target.tvDiscountCoupon = null;
    target.tvNoDiscountCoupon = null;
    target.ivDiscountCoupon = null;
    target.layoutDiscountCoupon = null;
    target.tvShoppingCart = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners also
    // drops those hidden references to the activity. All twelve views are required, which means
    // none of these fields can be null here on a first unbind.
    layoutTcClickView.setOnClickListener(null);
    layoutTcClickView = null;
    imgFragFavClickView.setOnClickListener(null);
    imgFragFavClickView = null;
    imgFragFav2ClickView.setOnClickListener(null);
    imgFragFav2ClickView = null;
    tvKfClickView.setOnClickListener(null);
    tvKfClickView = null;
    tvAddShopClickView.setOnClickListener(null);
    tvAddShopClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    rlLocationClickView.setOnClickListener(null);
    rlLocationClickView = null;
    layoutDiscountCouponClickView.setOnClickListener(null);
    layoutDiscountCouponClickView = null;
    tvShoppingCartClickView.setOnClickListener(null);
    tvShoppingCartClickView = null;
    mybtnbackClickView.setOnClickListener(null);
    mybtnbackClickView = null;
    rlEvaluateClickView.setOnClickListener(null);
    rlEvaluateClickView = null;
    tvCustomerServiceClickView.setOnClickListener(null);
    tvCustomerServiceClickView = null;

    // The base unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
