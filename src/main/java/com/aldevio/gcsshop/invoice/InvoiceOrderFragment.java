/*
 * Shows a paged list of the user's orders, filtered to invoiced or not-yet-invoiced orders by the
 * "is_invoice" argument. initViews reads the flag, starts the first load, and wires the adapter,
 * pull-to-refresh and load-more. loadData asks for 10 orders per page. The inherited page counter
 * then decides whether the result replaces the list or is appended to it. Tapping a row opens the
 * order details. Tapping its invoice button either shows the invoice or starts the apply screen
 * with request code 3, and a RESULT_OK from that screen reloads the list through onRefresh.
 */
package com.aldevio.gcsshop.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aldevio.bean.response.OrderListRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.OrderDetailsActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票-订单
 */
public class InvoiceOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set once from the arguments and handed to the adapter; it decides both the request filter
     * ("1" or "0") and where the row button leads.
     */
    private boolean isInvoice = false;//是否已开票
    private InvoiceOrderListAdapter mAdapter;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Loading starts only when the caller passed "is_invoice"; without it the flag stays false
        // and nothing is fetched until a pull-to-refresh.
        if (bundle != null && bundle.containsKey("is_invoice")) {
            isInvoice = bundle.getBoolean("is_invoice");
            loadData();
        }
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the flag at creation, so the button label is fixed for the life of
        // this adapter.
        mAdapter = new InvoiceOrderListAdapter(isInvoice);
        rvContent.setAdapter(mAdapter);
        swipeLayoutCommon.setOnRefreshListener(this);
        // Load-more fires when rvContent scrolls to the end of the list and is handled by
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rvContent);

        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RxCommonGoIntent.goCsIntent(getActivity(), OrderDetailsActivity.class, "order_id", mAdapter.getData().get(position).getOrder_id());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invoice:
                        // Rows come from OrderListRsp data, so the cast matches what loadData puts
                        // into the adapter.
                        OrderListRsp info = (OrderListRsp) mAdapter.getData().get(position);
                        // Invoiced orders just open the invoice details; otherwise the apply
                        // screen is started for result with request code 3, so onActivityResult
                        // can reload the list after a successful application.
                        if (isInvoice)
                            RxCommonGoIntent.goCsIntent(getActivity(), InvoiceDetailsActivity.class, "orderId", info.getOrder_id());
                        else
                            RxCommonGoIntent.goCsIntentForResult(InvoiceOrderFragment.this, ApplyInvoiceActivity.class, "orderId", info.getOrder_id(), 3);
                        break;
                }
            }
        });

    }


    /**
     * 获取数据
     */
    private void loadData() {
        Map<String, String> params = new HashMap();
        params.put("is_invoice", isInvoice ? "1" : "0");
        // page is the inherited counter: onRefresh sets it to 1 and onLoadMoreRequested increments
        // it before each call.
        params.put("page", page + "");
        params.put("pagesize", "10");
        // Only the first page drives the loading and empty state through BaseObserver; later pages
        // rely on the adapter's load-more footer.
        boolean isShow = page == 1 ? true : false;
        RetrofitFactory.getInstance().getOrderlist(params)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<OrderListRsp>>(mEmptyLayout, isShow, getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<OrderListRsp>> result) {
                        // Page 1 replaces the list, and a short page means there is nothing more
                        // to load: 7 rows turns load-more off and shows the end footer, while
                        // exactly 10 keeps it enabled.
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(result.getData())) {
                                mAdapter.setNewData(result.getData());
                                if (mAdapter.getData().size() < 10) {
                                    mAdapter.setEnableLoadMore(false);
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page clears rows left over from an earlier load,
                                // so a refresh never shows stale orders.
                                if (mAdapter.getData().size() > 0)
                                    mAdapter.setNewData(null);
                            }
                        } else {
                            // A later page that comes back empty ends paging; otherwise its rows
                            // are appended after the existing ones.
                            if (RxStringUtil.isListEmpty(result.getData())) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(result.getData());
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // The swipe layout may already be null when the response arrives after the
                        // views are gone, so stop before touching it.
                        if (swipeLayoutCommon == null)
                            return;
                        swipeLayoutCommon.setRefreshing(false);
                        // Re-enables pull-to-refresh, which onLoadMoreRequested turns off while a
                        // page is loading.
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<OrderListRsp>> result) {
                        // Rolls back the page counter when a page comes back empty or fails, so
                        // the next load-more asks for the same page again: if page 3 fails, the
                        // counter returns to 2 and the next scroll requests 3.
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
        // Cancelled results return at once, without reaching the super call.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // 3 is the request code used when ApplyInvoiceActivity is started from the row button.
            case 3:
                onRefresh();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消、删除、收货
     *
     * @param position
     * @param info
     * @param optionPosition 1-取消 2-删除 3-收货
     */
    private void commitData(final int position, OrderListRsp info, final int optionPosition) {
        Observable observable = RetrofitFactory.getInstance().cancelOrderd(info.getOrder_id());
        if (optionPosition == 2) {
            observable = RetrofitFactory.getInstance().deletOrderd(info.getOrder_id());
        } else if (optionPosition == 3) {
            observable = RetrofitFactory.getInstance().confirmorder(info.getOrder_id());
        }
        observable.compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<String>(getActivity(), getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> result) {
                        RxToast.showToast(getString(R.string.operation_success));
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> result) {
                        if (result != null)
                            RxToast.showToast(result.getMsg());
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is switched off while page 1 reloads, so a scroll can't request page 2
        // mid-refresh; loadData turns it back on if page 1 is full.
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows means the first page was already short, so no further page exists.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
            return;
        }
        // Pull-to-refresh is blocked while a page loads; the observer callbacks enable it again.
        swipeLayoutCommon.setEnabled(false);
        page++;
        loadData();
    }

    @Override
    protected int attachLayoutRes() {
        // The layout must contain rv_content and whatever views the base class binds.
        return R.layout.fragment_invoice_order;
    }

}
