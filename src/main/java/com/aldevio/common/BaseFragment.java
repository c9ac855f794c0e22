/*
 * Hosts a screen whose layout a subclass supplies, binds the optional shared header, refresh and
 * empty-state views into fields, and turns the IBaseView loading, error and empty calls into
 * EmptyLayout states. onCreateView inflates attachLayoutRes(), binds the views, caches the
 * activity, runs initViews(), wires retry and refresh colours, then calls updateViews(false) for
 * the first load; onRetry repeats that same updateViews(false) call. The public helpers configure
 * the title, text button, icons, dot, search bar, time picker and refresh spinner on whichever of
 * these views the layout provides. onDestroyView unbinds, which sets the bound fields back to
 * null.
 */
package com.aldevio.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.SearchHistoryActivity;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.me.CardCertificateActivity;
import com.aldevio.gcsshop.me.MessageActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDateTimeUtil;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.view.EmptyLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Date;

/**
 * Subclasses supply the layout id, one-time view setup in initViews and data loading in
 * updateViews; RxFragment lets their streams be tied to this fragment's lifecycle.
 */
public abstract class BaseFragment extends RxFragment implements IBaseView, EmptyLayout.OnRetryListener {
    protected Activity mActivity;
    public int page = 1;
    protected View fragmentView;
    /**
     * Set in onCreateView and released in onDestroyView; the helpers below must only be used
     * between those two calls.
     */
    Unbinder unbinder;
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    /**
     * Given the blue colour scheme on creation and reset by setSwipeLayoutStatus.
     */
    @Nullable
    @BindView(R.id.swipeLayout_common)
    protected SwipeRefreshLayout swipeLayoutCommon;
    /**
     * 标题文本控件
     */
    @Nullable
    @BindView(R.id.tv_frag_title)
    protected TextView tvFragTitle;
    /**
     * 添加文本控件
     */
    @Nullable
    @BindView(R.id.tv_frag_add)
    protected TextView tvFragAdd;

    /**
     * 收藏图片控件
     */
    @Nullable
    @BindView(R.id.img_frag_fav)
    protected ImageView imgFragFav;
    /**
     * 收藏图片控件
     */
    @Nullable
    @BindView(R.id.img_frag_fav2)
    protected ImageView imgFragFav2;

    /**
     * 通知栏圆点
     */
    @Nullable
    @BindView(R.id.img_frag_dot)
    protected ImageView imgFragDot;

    /**
     * showSearchBar dereferences this and the next four views without checks, so it needs a layout
     * that contains all five.
     */
    @Nullable
    @BindView(R.id.layout_search_bar)
    protected LinearLayout searchBarLayout;

    @Nullable
    @BindView(R.id.et_search)
    protected EditText etSearch;

    @Nullable
    @BindView(R.id.iv_action_discount_coupon)
    protected ImageView ivActionDiscountCoupon;

    @Nullable
    @BindView(R.id.iv_action_message)
    protected ImageView ivActionMessage;

    @Nullable
    @BindView(R.id.layout_app_toolbar)
    protected RelativeLayout appToolbarLayout;


    /**
     * @name 显示搜索栏
     */
    public void showSearchBar() {
        // Replaces the normal toolbar with the search bar rather than showing both.
        searchBarLayout.setVisibility(View.VISIBLE);
        appToolbarLayout.setVisibility(View.GONE);

        // Tapping the search field opens the search history screen instead of editing in place.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(getActivity(), SearchHistoryActivity.class);
            }
        });

        ivActionMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-null user info counts as logged in; otherwise the tap goes to the login
                // screen. The coupon icon below applies the same rule.
                if (AndroidApplication.getInstance().getUserInfo() != null) {
                    RxCommonGoIntent.goIntent(getActivity(), MessageActivity.class);
                } else {
                    RxCommonGoIntent.goIntent(getActivity(), LoginActivity.class);
                }
            }
        });


        ivActionDiscountCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidApplication.getInstance().getUserInfo() != null) {
                    //打开绑定优惠券页面
                    RxCommonGoIntent.goIntent(getActivity(), CardCertificateActivity.class);

                } else {
                    RxCommonGoIntent.goIntent(getActivity(), LoginActivity.class);
                }
            }
        });
    }

    /**
     * 设置布局
     *
     * @return
     */
    @LayoutRes
    protected abstract int attachLayoutRes();


    /**
     * initViews
     */
    protected abstract void initViews();

    /**
     * updateViews
     *
     * @param isRefresh
     */
    protected abstract void updateViews(boolean isRefresh);


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the view returned from this method is attached by the
        // fragment framework.
        fragmentView = inflater.inflate(attachLayoutRes(), container, false);
        // Binding must come before initViews so subclasses see the view fields already set.
        unbinder = ButterKnife.bind(this, fragmentView);
        // Cached for helpers such as setBaseTitle, which need a Context for dp conversion.
        mActivity = getActivity();
        initViews();
        if (mEmptyLayout != null) {
            mEmptyLayout.setRetryListener(this);
        }
        if (swipeLayoutCommon != null) {
            swipeLayoutCommon.setColorSchemeColors(getResources().getColor(R.color.m_blue));
        }
        // First load; onRetry calls the same method with the same argument.
        updateViews(false);
        return fragmentView;
    }

    /**
     * With no empty_layout in the layout, this and the next three view-state methods do nothing.
     */
    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            // The retry listener is registered again each time the error state is shown.
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void showEmpty() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(3);
        }
    }

    @Override
    public void onRetry() {
        updateViews(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field to null, so the null checks in the helpers turn later calls
        // into no-ops.
        unbinder.unbind();
    }


    /**
     * 文字
     */
    public void showTvAdd(boolean isShow, String name) {
        // Hiding leaves the text and any click listener in place for the next show.
        if (tvFragAdd == null) return;
        if (isShow) {
            tvFragAdd.setVisibility(View.VISIBLE);
            tvFragAdd.setText(name);
        } else {
            tvFragAdd.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the click action of the same text view that showTvAdd shows or hides; does nothing if
     * the layout lacks it.
     */
    public void getClickLister(View.OnClickListener onClickListener) {
        if (tvFragAdd == null) return;
        tvFragAdd.setOnClickListener(onClickListener);
    }


    /**
     * The overloads chain to the three-argument form: resID 0 adds no icon and a null listener
     * keeps the current one.
     */
    public void setBaseTitle(String title) {
        setBaseTitle(title, 0);
    }

    public void setBaseTitle(String title, int resID) {
        setBaseTitle(title, resID, null);
    }

    public void setBaseTitle(String title, int resID, final View.OnClickListener listener) {
        if (tvFragTitle == null) return;
        tvFragTitle.setText(title);
        if (resID != 0) {
            // The icon goes to the right of the title, 5dp from the text.
            tvFragTitle.setCompoundDrawablePadding(RxDisplayUtils.dp2px(mActivity, 5));
            tvFragTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
        }
        // A null listener leaves whatever listener was set before.
        if (listener != null) {
            tvFragTitle.setOnClickListener(listener);
        }
    }

    /**
     * 图片收藏(Fav)右上角功能按钮
     *
     * @param isShow
     * @param onClickListener
     */
    public void showImgFav(boolean isShow, View.OnClickListener onClickListener) {
        // Hiding keeps the earlier listener; showing always replaces it with the one passed, even
        // null.
        if (imgFragFav == null) return;
        if (isShow) {
            imgFragFav.setVisibility(View.VISIBLE);
            imgFragFav.setOnClickListener(onClickListener);
        } else {
            imgFragFav.setVisibility(View.GONE);
        }
    }

    /**
     * 图片收藏(Fav)右上角功能按钮
     *
     * @param isShow
     * @param onClickListener
     */
    public void showImgFav2(boolean isShow, View.OnClickListener onClickListener) {
        if (imgFragFav2 == null) return;
        if (isShow) {
            imgFragFav2.setVisibility(View.VISIBLE);
            imgFragFav2.setOnClickListener(onClickListener);
        } else {
            imgFragFav2.setVisibility(View.GONE);
        }
    }

    /**
     * 图片收藏(Fav)右上角功能按钮
     *
     * @param isShow
     * @param drawable
     * @param onClickListener
     */
    public void showImgFav2(boolean isShow, int drawable, View.OnClickListener onClickListener) {
        // Same as the two-argument form, but first swaps in the drawable with the given resource
        // id.
        if (imgFragFav2 == null) return;
        if (isShow) {
            imgFragFav2.setVisibility(View.VISIBLE);
            imgFragFav2.setImageDrawable(getResources().getDrawable(drawable));
            imgFragFav2.setOnClickListener(onClickListener);
        } else {
            imgFragFav2.setVisibility(View.GONE);
        }
    }

    /**
     * 图片收藏(Fav)右上角功能按钮
     *
     * @param isShow
     * @param drawable
     * @param onClickListener
     */
    public void showImgFav(boolean isShow, int drawable, View.OnClickListener onClickListener) {
        // Same as the two-argument form, but first swaps in the drawable with the given resource
        // id.
        if (imgFragFav == null) return;
        if (isShow) {
            imgFragFav.setVisibility(View.VISIBLE);
            imgFragFav.setImageDrawable(getResources().getDrawable(drawable));
            imgFragFav.setOnClickListener(onClickListener);
        } else {
            imgFragFav.setVisibility(View.GONE);
        }

    }

    /**
     * 显示通知小圆点
     *
     * @param isShow 是否显示
     */
    public void showImgDot(boolean isShow) {
        if (imgFragDot == null) return;
        if (isShow) {
            imgFragDot.setVisibility(View.VISIBLE);
        } else {
            imgFragDot.setVisibility(View.GONE);
        }
    }

    /**
     * @param textView
     * @param isToDay  true 获取到年月日  false 获取小时
     * @name 时间选择器
     */
    protected void showTimePickerView(final TextView textView, final boolean isToDay) {
        // The callback picks the formatter from isToDay, so the text matches the columns the
        // picker shows.
        TimePickerBuilder timePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isToDay) {
                    String time = RxDateTimeUtil.dateToStr(date);
                    textView.setText(time);
                } else {
                    String time = RxDateTimeUtil.dateToHourStr(date);
                    textView.setText(time);
                }
            }
        });

        if (isToDay) {
            // Date mode enables the first three columns and hour mode only the fourth, matching
            // dateToStr and dateToHourStr in the callback.
            timePickerView.setType(new boolean[]{true, true, true, false, false, false});
        } else {
            timePickerView.setType(new boolean[]{false, false, false, true, false, false});
        }

        timePickerView.setLabel("", "", "", "", "", "")
                .build()
                .show();
    }


    /**
     * 设置下拉刷新样式
     */
    public void setSwipeLayoutStatus() {
        // Stops the spinner and enables pull-down again.
        if (swipeLayoutCommon == null) return;
        swipeLayoutCommon.setRefreshing(false);
        swipeLayoutCommon.setEnabled(true);
    }
}
