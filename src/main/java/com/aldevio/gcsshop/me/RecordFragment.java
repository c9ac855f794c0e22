/*
 * Shows a paged list of records of one type, taken from the "tag" argument, and lets the user tick
 * rows and delete them in one batch. onStart, pull-to-refresh and load-more all reset or advance
 * the shared page counter and then call loadData. The loadData callback replaces the list for page
 * 1 and appends to it for later pages. Tapping a row's child view toggles its isSelect flag, and
 * the layout_01 bar stays visible while any row is ticked. Clicking the bar joins the ticked ids
 * and sends them to the delete call, which on success posts an EventBus event and reloads from
 * page 1.
 */
package com.aldevio.gcsshop.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.RecordtListAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both listener interfaces so the adapter's load-more trigger and the swipe layout's
 * pull gesture call back into onLoadMoreRequested and onRefresh.
 */
public class RecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private RecordtListAdapter mAdapter;
    /**
     * Record type from the arguments. It is sent as "type" on the list query and as the second
     * argument of the delete call, and it decides which id getMapValue collects: "1" uses getId(),
     * any other value uses log_id.
     */
    private String tag;
    /**
     * Delete bar, which is also the click target handled by onClickListener.
     */
    @BindView(R.id.layout_01)
    LinearLayout layout01;

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecordtListAdapter();
        rvContent.setAdapter(mAdapter);
        swipeLayoutCommon.setOnRefreshListener(this);
        // Load-more is bound to rvContent, so the adapter calls onLoadMoreRequested as the list
        // scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, rvContent);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // isSelect 1 means ticked, and any other value counts as unticked and becomes 1.
                // Ticking shows the bar at once, while unticking leaves it to setLayoutVisibility,
                // which hides the bar only when no row is ticked.
                if (mAdapter.getData().get(position).isSelect == 1) {
                    mAdapter.getData().get(position).isSelect = 0;
                } else {
                    mAdapter.getData().get(position).isSelect = 1;
                    layout01.setVisibility(View.VISIBLE);
                }
                setLayoutVisibility();
                // Redraws every row so the new tick state appears.
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail screen, passing the row's goods_id under the key "id".
                RxCommonGoIntent.goCsIntent(getActivity(), CommodityDetailsActivity.class, "id", mAdapter.getData().get(position).goods_id);
            }
        });
    }

    /**
     * Hides the delete bar once no item is selected.
     */
    private void setLayoutVisibility() {
        // Never shows the bar; only callers do that. The scan stops at the first ticked row.
        boolean isSel = false;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelect == 1) {
                isSel = true;
                break;
            }
        }
        if (!isSel) {
            layout01.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layout_01})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_01:
                // An empty result means no row is ticked, so a toast asks for a selection and no
                // request is sent.
                String ids = getMapValue(tag);
                if (TextUtils.isEmpty(ids)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                commitDelData(ids);

                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_record;
    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start and reloads from the first page. Without arguments, tag stays
        // null and nothing loads.
        Bundle bundle = getArguments();
        // Pages are counted from 1.
        if (bundle != null) {
            tag = bundle.getString("tag");
            page = 1;
            loadData();
        }

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        map.put("type", tag + "");
        // Only the first page passes true for the progress flag to the observer.
        boolean isProgress = (page == 1);
        // Query with page, a fixed pagesize of 10, and type. A null tag is sent as the text "null"
        // because of the string concatenation.
        RetrofitFactory.getInstance().getLoglist(map)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<ProduceInfoRsp>>(mEmptyLayout, isProgress, getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> requestBean) {
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(requestBean.getData().list)) {

                                mAdapter.setNewData(requestBean.getData().list);
                                // Example: a first page of 7 rows is under 10, so load-more is
                                // turned off and marked ended. A page of exactly 10 keeps
                                // load-more on, since another page may exist.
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
                            // For later pages, a non-empty response is appended and the load-more
                            // spinner is finished. An empty one marks the end of the data.
                            if (!RxStringUtil.isListEmpty(requestBean.getData().list)) {
                                mAdapter.addData(requestBean.getData().list);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }

                        }

                        // A null swipeLayoutCommon returns early, which also skips the selection
                        // recheck below.
                        if (swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // After page 1 replaces the list, this hides the bar if no row in the new
                        // data is ticked.
                        if (page == 1) setLayoutVisibility();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> requestBean) {
                        if (swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Rolls back the page that failed so the next load-more asks for it again.
                        // Example: an empty response for page 3 sets page to 2, and the next
                        // onLoadMoreRequested raises it back to 3.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Sets every row's isSelect to status. A status of 1 shows the bar and any other value hides
     * it. If the list is empty, the method returns before touching the bar.
     */
    public void setDataStatus(int status) {
        if (RxStringUtil.isListEmpty(mAdapter.getData())) return;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).isSelect = status;
        }
        if (status == 1) {
            layout01.setVisibility(View.VISIBLE);
        } else {
            layout01.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids of ticked rows, each followed by a comma, so a non-empty ids always ends with
     * a comma before getStringSub runs. Example: tag "2" with ticked log_ids 5 and 9 builds
     * "5,9,". No ticked rows gives "".
     */
    private String getMapValue(String tag) {
        String ids = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ProduceInfoRsp rsp = mAdapter.getData().get(i);
            if (rsp.isSelect == 1) {
                if ("1".equals(tag)) {
                    ids += rsp.getId() + ",";
                } else {
                    ids += rsp.log_id + ",";
                }

            }
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = RxStringUtil.getStringSub(0, ids, 1);
        }
        return ids;
    }

    /**
     * 删除
     */
    private void commitDelData(String id) {
        // Sends the id list with the current tag. Success shows a toast, posts MessageEvent
        // 100006, and reloads from page 1 through onRefresh; an empty response shows the server
        // message.
        RetrofitFactory.getInstance().logDelete(id, tag)
                .compose(RxSchedulers.compose(RecordFragment.this))
                .subscribe(new BaseObserver<String>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> requestBean) {
                        RxToast.showToast(getString(R.string.operation_success));
                        EventBus.getDefault().post(new MessageEvent(100006));
                        onRefresh();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> requestBean) {
                        if (requestBean != null) {
                            RxToast.showToast(requestBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and turns load-more off. The page-1 success path turns it back
        // on when 10 or more rows arrive.
        page = 1;
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded rows means the short first page was all there is, so load-more is
        // switched off instead of requesting page 2.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
        } else {
            // Pull-to-refresh is disabled while the next page loads; both loadData callbacks
            // re-enable it.
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData();
        }
    }
}
