/*
 * Fills BaseFragment's view fields from an inflated view by id and clears them again on unbind.
 * The constructor runs once per bind, with optional lookups, so an id missing from the layout
 * leaves its field null. unbind nulls its own target before clearing the fields, so a second call
 * finds no target and throws instead of clearing twice.
 */
package com.aldevio.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;
import com.aldevio.view.EmptyLayout;

/**
 * Returned by ButterKnife.bind in BaseFragment.onCreateView and stored as its unbinder.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Optional lookups return null for a missing id; the quoted field name is used in the error
    // message when the view found is not of the expected class.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.swipeLayoutCommon = Utils.findOptionalViewAsType(source, R.id.swipeLayout_common, "field 'swipeLayoutCommon'", SwipeRefreshLayout.class);
    target.tvFragTitle = Utils.findOptionalViewAsType(source, R.id.tv_frag_title, "field 'tvFragTitle'", TextView.class);
    target.tvFragAdd = Utils.findOptionalViewAsType(source, R.id.tv_frag_add, "field 'tvFragAdd'", TextView.class);
    target.imgFragFav = Utils.findOptionalViewAsType(source, R.id.img_frag_fav, "field 'imgFragFav'", ImageView.class);
    target.imgFragFav2 = Utils.findOptionalViewAsType(source, R.id.img_frag_fav2, "field 'imgFragFav2'", ImageView.class);
    target.imgFragDot = Utils.findOptionalViewAsType(source, R.id.img_frag_dot, "field 'imgFragDot'", ImageView.class);
    target.searchBarLayout = Utils.findOptionalViewAsType(source, R.id.layout_search_bar, "field 'searchBarLayout'", LinearLayout.class);
    target.appToolbarLayout = Utils.findOptionalViewAsType(source, R.id.layout_app_toolbar, "field 'appToolbarLayout'", RelativeLayout.class);
    target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivActionDiscountCoupon = Utils.findOptionalViewAsType(source, R.id.iv_action_discount_coupon, "field 'ivActionDiscountCoupon'", ImageView.class);
    target.ivActionMessage = Utils.findOptionalViewAsType(source, R.id.iv_action_message, "field 'ivActionMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeated unbind throws
    // IllegalStateException.
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twelve fields the constructor set, so no view outlives the fragment's view.
    target.mEmptyLayout = null;
    target.swipeLayoutCommon = null;
    target.tvFragTitle = null;
    target.tvFragAdd = null;
    target.imgFragFav = null;
    target.imgFragFav2 = null;
    target.imgFragDot = null;
    target.searchBarLayout = null;
    target.appToolbarLayout = null;
    target.etSearch = null;
    target.ivActionDiscountCoupon = null;
    target.ivActionMessage = null;
  }
}
