/*
 * Shows one status-filtered list of the user's orders in pages of 10, with pull-to-refresh and
 * load-more, and turns each row's buttons into order actions or launches of other screens. onStart
 * reads the status tag and loads page 1. onRefresh and onLoadMoreRequested set the inherited page
 * counter and call loadData, whose observer either replaces the list or appends to it. Screens
 * launched with request code 3 refresh the list when they return with an OK result. commitData
 * sends cancel, delete or confirm for one order and removes its row on success.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aldevio.adapter.OrderListAdapter;
import com.aldevio.bean.response.OrderListRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.bill.CashierActivity;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.EvaluateActivity;
import com.aldevio.gcsshop.invoice.ApplyInvoiceActivity;
import com.aldevio.gcsshop.invoice.InvoiceDetailsActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by OrderFragment_ViewBinding. swipeLayoutCommon, mEmptyLayout and page are not
     * declared here and come from BaseFragment.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private OrderListAdapter mAdapter;
    /**
     * Sent unchanged as the status filter of every list request; it is reset from the arguments on
     * each onStart.
     */
    String tag = "";

    @Override
    protected int attachLayoutRes() {
        // The layout must contain rv_content and the swipe layout the base class binds.
        return R.layout.common_swipe;
    }

    /**
     * Left empty; loading starts in onStart instead.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderListAdapter();
        rvContent.setAdapter(mAdapter);
        swipeLayoutCommon.setOnRefreshListener(this);
        // Scrolling to the end of rvContent calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rvContent);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RxCommonGoIntent.goCsIntent(getActivity(), OrderDetailsActivity.class, "order_id", mAdapter.getData().get(position).getOrder_id());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the row is read at click time.
                OrderListRsp dataRsp = mAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.tv_cancel:
                        // The cancel button depends on the row's status. "1" sends a cancel (type
                        // 1), and "2" sends a confirm (type 3). Any other status opens the
                        // evaluate screen for a result.
                        switch (dataRsp.status) {
                            case "1":
                                commitData(position, dataRsp, 1);
                                break;
                            case "2":
                                commitData(position, dataRsp, 3);
                                break;
                            default:
                                //评价

                                RxCommonGoIntent.goCsIntentForResult2(OrderFragment.this, EvaluateActivity.class,"order_id", dataRsp.getOrder_id(),"goods_id",dataRsp.goods_id,3);
                                break;

                        }
                        break;
                    case R.id.tv_invoice_details:
                        //查看发票

                        RxCommonGoIntent.goCsIntent(getActivity(), InvoiceDetailsActivity.class, "orderId", dataRsp.getOrder_id());
                        break;
                    case R.id.tv_kp:
                        //申请发票
                        RxCommonGoIntent.goCsIntentForResult(getActivity(), ApplyInvoiceActivity.class, "orderId", dataRsp.getOrder_id(), 3);
                        break;
                    case R.id.tv_remove:
                        //删除订单
                        commitData(position, dataRsp, 2);
                        break;
                    case R.id.tv_pay:

                        // tv_pay depends on status. "0" pays, "6" opens the details for result,
                        // and "2" and "4" reopen the goods page. Any other status does nothing.
                        switch (dataRsp.status) {
                            case "0":
                                //去支付
                                RxCommonGoIntent.goCsIntentForResult2(OrderFragment.this, CashierActivity.class,"order_id", dataRsp.getOrder_id(),"pay_price",dataRsp.getPrice(),3);
                                break;
                            case "6":
                                //评价
                                RxCommonGoIntent.goCsIntentForResult(OrderFragment.this, OrderDetailsActivity.class,"order_id", dataRsp.getOrder_id(),3);
                                break;
                            case "2":
                            case "4":
                                //再买一次
                                RxCommonGoIntent.goCsIntent(getActivity(), CommodityDetailsActivity.class,"id",dataRsp.goods_id);
                                break;
                        }

                        break;
                }
            }
        });
    }

    /**
     * Loads on every start, and only when arguments exist. It starts again from page 1, so a list
     * that had loaded more pages is replaced rather than given its last page a second time.
     */
    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("tag");
            page = 1;
            loadData();
        }

    }

    /**
     * Requests the current page with pagesize 10; the checks against 10 below and in
     * onLoadMoreRequested assume this size.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "" + tag);
        map.put("page", "" + page);
        map.put("pagesize", "10");
        // Captured before the request so the observer is told whether this is a first-page load
        // when it is built.
        final boolean isFirstPage = page == 1;
        RetrofitFactory.getInstance().getOrderlist(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<OrderListRsp>>(mEmptyLayout, isFirstPage, getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<OrderListRsp>> resp) {

                        // page is read when the answer arrives, so it reflects any change made
                        // while the request was running.
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(resp.getData())) {
                                mAdapter.setNewData(resp.getData());
                                // A short first page means nothing more to load: 7 rows turn
                                // load-more off and show its end, while exactly 10 leave it on so
                                // the next page is asked for.
                                if (mAdapter.getData().size() < 10) {
                                    mAdapter.setEnableLoadMore(false);
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else if (mAdapter.getData().size() > 0) {
                                mAdapter.setNewData(null);
                            }
                        } else {
                            if (!RxStringUtil.isListEmpty(resp.getData())) {
                                mAdapter.addData(resp.getData());
                                mAdapter.loadMoreComplete();
                            } else {
                                // An empty later page means the last page has already been shown.
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // The swipe layout may already be gone when the answer comes; the list has
                        // been updated by this point in any case.
                        if (swipeLayoutCommon == null)
                            return;
                        swipeLayoutCommon.setRefreshing(false);
                        // Turns the swipe back on after onLoadMoreRequested turned it off.
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<OrderListRsp>> resp) {

                        // Undoes the page++ of load-more so the next attempt asks for the same
                        // page: a failed page 3 sets page back to 2, and the next scroll asks for
                        // 3 again.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                        if (swipeLayoutCommon == null)
                            return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result returns here, before the super call.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            // 3 is the request code every for-result launch in this class uses.
            case 3: {
                onRefresh();
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param adapterRsq
     * @param type (1取消 2删除 3确定)
     */
    private void commitData(final int pos, final OrderListRsp adapterRsq, int type) {
        // Cancel is the default: type 2 replaces it with delete and type 3 with confirm, and any
        // other type stays a cancel.
        Observable<BaseBeanRsp<String>> observable = RetrofitFactory.getInstance().cancelOrderd(adapterRsq.getOrder_id());
        if (type == 2) {
            observable = RetrofitFactory.getInstance().deletOrderd(adapterRsq.getOrder_id());
        } else if (type == 3) {
            observable = RetrofitFactory.getInstance().confirmorder(adapterRsq.getOrder_id());
        }
        observable.compose(RxSchedulers.compose(null)).subscribe(new BaseObserver<String>(getActivity(), getString(R.string.operation)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> resp) {
                // The request outlives the screen, so the server still gets it; a fragment left
                // before the answer has nothing to show it on.
                if (!isAdded()) return;
                RxToast.showToast(getString(R.string.operation_success));
                // Looks the row up again instead of using pos, because a refresh or another
                // removal during the request can shift positions; a row no longer present is left
                // alone.
                int current = mAdapter.getData().indexOf(adapterRsq);
                if (current >= 0) {
                    mAdapter.remove(current);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> resp) {
                // Only shows a message when a response came back.
                if (resp != null)
                    RxToast.showToast(resp.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during the refresh so a page 2 request can't run alongside the
        // page 1 reload.
        page = 1;
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows means only a partial first page exists, so there is no further page
        // to ask for.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
            return;
        }
        // Pull-to-refresh is switched off while a page loads, so a refresh can't reset page in the
        // middle of the request; the observer turns it back on.
        swipeLayoutCommon.setEnabled(false);
        page++;
        loadData();
    }
}
