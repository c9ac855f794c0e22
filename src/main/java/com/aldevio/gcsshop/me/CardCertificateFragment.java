/*
 * Shows one page of coupons filtered by the "tag" argument, loading it on start and on each swipe
 * refresh. Tapping an unused coupon opens either the category screen or a product list for that
 * coupon. For tag "0", a non-empty result also reports its item count to the listener, which the
 * hosting activity uses for its first tab title.
 */
package com.aldevio.gcsshop.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aldevio.adapter.CouponAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CouponRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.classification.ClassIfyActivity;
import com.aldevio.gcsshop.home.CullingActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 优惠券列表
 */

public class CardCertificateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * May be null; the activity sets it at creation and again when the pager returns an instance,
     * and it is read only for tag "0".
     */
    private CardCertificateDataListener listener;

    public void setListener(CardCertificateDataListener listener) {
        this.listener = listener;
    }

    private CouponAdapter mAdapter;
    /**
     * Filter sent to getCouponList. If no arguments were set it stays null, and tag + "" then
     * sends the text "null".
     */
    private String tag;

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_swipe;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {

        Bundle arguments = getArguments();
        if(arguments!=null){
            tag = arguments.getString("tag");
        }
        swipeLayoutCommon.setOnRefreshListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CouponAdapter();
        rvContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponRsp couponRsp = (CouponRsp) mAdapter.getData().get(position);
                String status = couponRsp.getStatus();
                // Only coupons with status "0" react to a tap. ticket_type "1" opens
                // ClassIfyActivity; any other type opens CullingActivity with the coupon's
                // discounts text as title, a fixed "4" under id, and the coupon id as category_id.
                if (!"0".equals(status))return;
                if ("1".equals(couponRsp.ticket_type)){
                    //跳到分类页面
                    RxCommonGoIntent.goIntent(getActivity(), ClassIfyActivity.class);
                }else{
                    // 跳到指定分类的商品页面
                    RxCommonGoIntent.goCsIntent3(getActivity(), CullingActivity.class,
                            "title", couponRsp.getDiscounts_text(), "id", "4",
                            "category_id", couponRsp.getId());
                }
            }
        });

        loadData();
    }

    private void loadData() {
        RetrofitFactory
                .getInstance()
                .getCouponList(tag + "")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<CouponRsp>>(mEmptyLayout, getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<CouponRsp>>> data) {
                        // Refresh state is reset first, so the spinner stops whatever the result.
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);

                        // A non-empty list replaces the adapter data; an empty one clears the
                        // adapter only if it still shows items. With tag "0" and 3 coupons, the
                        // listener receives 3.
                        if (!RxStringUtil.isListEmpty(data.getData().list)) {
                            mAdapter.setNewData(data.getData().list);
                            if ("0".equals(tag)) {
                                if (listener!=null){
                                    listener.setTotalDiscountCoupon(mAdapter.getItemCount());
                                }
                            }
                        } else if (mAdapter.getData().size() > 0) {
                            mAdapter.setNewData(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<CouponRsp>>> data) {
                        // The refresh layout may already be gone if the view was torn down before
                        // the reply, so the handler stops there. Otherwise it resets refresh and
                        // load-more state and toasts the server message.
                        if (swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        mAdapter.loadMoreComplete();
                        if (data != null) {
                            RxToast.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
