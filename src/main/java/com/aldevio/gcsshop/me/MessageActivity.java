/*
 * Shows the user's notices as a paged, pull-to-refresh list and marks them read. loadData fetches
 * the page held in the inherited page counter: page 1 replaces the adapter's data and later pages
 * append to it. onRefresh and onLoadMoreRequested move that counter and switch swipe and load-more
 * off, so the two kinds of request do not overlap. Tapping a row marks it read on the server and
 * then opens its url in WebViewActivity, while the tv_all_read button sends the ids of every
 * loaded notice in one request and reloads from page 1.
 */
package com.aldevio.gcsshop.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.MessageAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.MessageInfoRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    /**
     * Its data list is what the click handlers, setDataStatus and getDataValue read, and what
     * loadData replaces or extends.
     */
    private MessageAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        setBaseTitle("我的消息");
        // The header's extra button toggles by checking its current text. If it shows the
        // select-all label, every row is marked selected and the label becomes cancel; any other
        // text clears every row and restores select-all.
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getString(R.string.select_all).equals(tvAdd.getText().toString().trim())) {
                    tvAdd.setText(getString(R.string.cancel));
                    setDataStatus(1);
                } else {
                    tvAdd.setText(getString(R.string.select_all));
                    setDataStatus(0);
                }

            }
        });
        rvContent.setBackgroundColor(getResources().getColor(R.color.white));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        rvContent.setAdapter(mAdapter);
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, rvContent);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Captured before the request so that the success callback still has the notice's
                // id and url.
                final MessageInfoRsp messageInfoRsp = mAdapter.getData().get(position);

                // The read flag changes in the local data at once, but the row is only redrawn
                // after the server call succeeds.
                mAdapter.getData().get(position).setIs_read("1");


                RetrofitFactory.getInstance().getNoticeLog(messageInfoRsp.getId())
                        .compose(RxSchedulers.compose(MessageActivity.this))
                        .subscribe(new BaseObserver2<String>(MessageActivity.this) {
                            @Override
                            protected void onHandleSuccess(BaseBeanRsp<CommonInfo<String>> result) {
                                EventBus.getDefault().post(new MessageEvent(100006));
                                if (position == -1) {
                                    onRefresh();
                                } else {
                                    mAdapter.notifyItemChanged(position);
                                }
                                // The page opens only on success; onHandleEmpty shows the server
                                // message instead and the user stays on the list.
                                RxCommonGoIntent.goCsIntent(MessageActivity.this, WebViewActivity.class, "url", messageInfoRsp.url);
                            }

                            @Override
                            protected void onHandleEmpty(BaseBeanRsp<CommonInfo<String>> result) {
                                if (result != null) {
                                    RxToast.showToast(result.getMsg());
                                }
                            }
                        });


            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view tap flips isSelect: 1 becomes 0, any other value becomes 1, and
                // then the whole list is redrawn.
                if (mAdapter.getData().get(position).isSelect == 1) {
                    mAdapter.getData().get(position).isSelect = 0;
                } else {
                    mAdapter.getData().get(position).isSelect = 1;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        loadData();

    }

    @OnClick({R.id.tv_all_read})
    protected void onClickListener(View view) {

        // getDataValue takes every loaded notice, selected or not. With nothing loaded it returns
        // an empty string and no request is sent.
        String value = getDataValue();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all_read:
                // -1 tells getUpNotice to reload from page 1 instead of redrawing a single row.
                getUpNotice(value, -1);
                break;
        }
    }

    /**
     * status is written unchanged to every loaded item; callers pass 1 to select all and 0 to
     * clear.
     */
    private void setDataStatus(int status) {

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).isSelect = status;
        }
        mAdapter.notifyDataSetChanged();
    }

    private String getDataValue() {
        String value = "";
        // Appends the id and a comma for each item, so ids 5 and 8 give "5,8," before the
        // getStringSub call.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            value = value + mAdapter.getData().get(i).getId() + ",";
        }
        // getStringSub is only applied when at least one id was added, so an empty list comes back
        // as the empty string.
        if (!TextUtils.isEmpty(value)) {
            value = RxStringUtil.getStringSub(0, value, 1);
        }
        return value;
    }

    /**
     * Asks the server for a notice's url and opens it in WebViewActivity; a success with null data
     * opens nothing.
     */
    private void getDataUrl(String id) {
        RetrofitFactory.getInstance().getNoticeUrl(id)
                .compose(RxSchedulers.compose(MessageActivity.this))
                .subscribe(new BaseObserver2<String>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<String>> rsp) {
                        if (rsp.getData() != null) {
                            RxCommonGoIntent.goCsIntent(MessageActivity.this, WebViewActivity.class, "url", rsp.getData().url);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<String>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });

    }

    /**
     * On success it shows a confirmation, posts the same MessageEvent as the read paths and
     * reloads from page 1.
     */
    private void delData(String id) {
        RetrofitFactory.getInstance().getLogDelete(id)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        EventBus.getDefault().post(new MessageEvent(100006));
                        onRefresh();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Marks the given ids read. positon -1 reloads the list from page 1; any other value redraws
     * only that row.
     */
    private void getUpNotice(String id, int positon) {
        RetrofitFactory.getInstance().getNoticeLog(id)
                .compose(RxSchedulers.compose(MessageActivity.this))
                .subscribe(new BaseObserver2<String>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<String>> result) {
                        EventBus.getDefault().post(new MessageEvent(100006));
                        if (positon == -1) {
                            onRefresh();
                        } else {
                            mAdapter.notifyItemChanged(positon);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<String>> result) {
                        if (result != null) {
                            RxToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载消息列表数据
     */
    private void loadData() {
        // Passed to the observer together with mEmptyLayout; the callbacks below check page again
        // instead of using this flag.
        boolean isRefresh = page == 1;
        RetrofitFactory.getInstance().getNotice(page)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<MessageInfoRsp>>(mEmptyLayout, isRefresh, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<MessageInfoRsp>>> result) {

                        // 处理结果
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(result.getData().list)) {
                                mAdapter.setNewData(result.getData().list);

                                // Fewer than 10 items on the first page means there is nothing
                                // more to fetch. With 7 items, load-more is disabled and the end
                                // is marked; with 10 or more, it stays enabled for page 2.
                                if (mAdapter.getData().size() < 10) {
                                    mAdapter.setEnableLoadMore(false);
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page clears the adapter only if it still shows
                                // rows from an earlier load.
                                if (mAdapter.getData().size() > 0) {
                                    mAdapter.setNewData(null);
                                }
                            }
                        } else {
                            // Later pages append; an empty page marks the end, so load-more stops
                            // asking.
                            if (!RxStringUtil.isListEmpty(result.getData().list)) {
                                mAdapter.addData(result.getData().list);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Swipe is re-enabled here because onLoadMoreRequested disables it while a
                        // page loads; a null inherited swipe layout skips this.
                        if (swipeLayoutCommon == null) {
                            return;
                        }
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<MessageInfoRsp>>> result) {
                        // Steps page back so that the next load-more asks for the same page again.
                        // A failed page 3 leaves page at 2, and the next request asks for 3 again;
                        // page 1 is never decremented.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                        if (swipeLayoutCommon == null) {
                            return;
                        }
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }
                });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onRefresh() {
        // Load-more is off while page 1 reloads, so no later-page request overlaps it; loadData
        // turns it back on when the first page has 10 or more items.
        page = 1;
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With fewer than 10 loaded there is no next page, so load-more is switched off instead of
        // making a request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
        } else {
            // Pull-to-refresh is blocked during paging so that a reset to page 1 cannot overlap
            // the pending page; with 10 items loaded, page goes from 1 to 2.
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData();
        }
    }
}
