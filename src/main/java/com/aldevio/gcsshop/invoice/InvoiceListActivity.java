/*
 * Lists the user's saved billing entries a page at a time, with pull-to-refresh and load-more, and
 * returns a chosen entry to the caller. A row tap returns that entry, and tapping layout_01
 * returns the entry marked as default. Adding an entry or editing one opens AddDrawBillActivity
 * with request code 1, and a RESULT_OK from it reloads the list from page 1. loadData, onRefresh
 * and onLoadMoreRequested share the inherited page counter and the swipe layout.
 */
package com.aldevio.gcsshop.invoice;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.InvoiceListAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.AddDrawBillActivity;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 开票信息
 */

public class InvoiceListActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Result extra key under which the chosen entry is returned as a Serializable.
     */
    public static final String EXTRA_KEY_INVOICE_INFO = "INVOICE_INFO";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_01)
    LinearLayout layout01;

    private InvoiceListAdapter mAdapter;
    private String iswho;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected void initViews() {
        iswho = getIntent().getStringExtra("iswho");
        setBaseTitle("开票信息");
        setBaseAddText(true, "联系客服", R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(InvoiceListActivity.this, CustomerServiceHomeActivity.class);
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InvoiceListAdapter();
        rvContent.setAdapter(mAdapter);

        // Pull-to-refresh and load-more both end in loadData, differing only in how they set page
        // first.
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, rvContent);

        // Only clicks on tv_edit do anything: the editor opens in "edit" mode with the tapped
        // entry, and its request code 1 makes a saved edit refresh the list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        RxCommonGoIntent.goSerializableForResult(InvoiceListActivity.this, AddDrawBillActivity.class,
                                "iswho", "edit", (Serializable) mAdapter.getItem(position),1);
                        break;
                }
            }
        });
        // A row tap returns the tapped entry with RESULT_OK and closes the screen; unlike the
        // layout_01 path, no BillId extra is added.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY_INVOICE_INFO, (Serializable) mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The first load uses whatever value page already holds.
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.layout_01, R.id.tv_add_invoice})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            // Always returns RESULT_OK. BillId "1" comes with the default entry under
            // INVOICE_INFO, as a row tap returns it; BillId "0" means no default entry exists.
            case R.id.layout_01:
                Intent intent = new Intent();
                if(getSelectValue() != null){
                    intent.putExtra(EXTRA_KEY_INVOICE_INFO,getSelectValue());
                    intent.putExtra("BillId", "1");
                }else {
                    intent.putExtra("BillId", "0");
                }
                setResult(RESULT_OK, intent);
                finish();

                break;
            // Uses the same request code 1 as editing, so onActivityResult treats a saved new
            // entry the same way.
            case R.id.tv_add_invoice://添加开票信息
                RxCommonGoIntent.goIntentForResult(InvoiceListActivity.this, AddDrawBillActivity.class,1);
                break;
        }
    }

    /**
     * Returns the first loaded entry whose isdefault is exactly "1", or null when there is none or
     * the list is empty; with isdefault values "0", "1", "1" it returns the entry at index 1.
     */
    private DrawBillRsp getSelectValue(){
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if("1".equals(mAdapter.getData().get(i).getIsdefault())){
                return mAdapter.getData().get(i);
            }
        }
        return null;
    }

    /**
     * Requests the current page with a page size of 10; isFirstLoading is true only for page 1 and
     * is passed to the observer along with the empty layout.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pagesize", "" + 10);
        final boolean isFirstLoading = page == 1 ? true : false;

        RetrofitFactory.getInstance()
                .getInvoiceList(map)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<DrawBillRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<DrawBillRsp>>(mEmptyLayout, isFirstLoading, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<DrawBillRsp>>> listBaseBeanRsp) {

                        // On page 1 a non-empty list replaces the adapter data, and fewer than 10
                        // rows means there is no further page: 7 rows disable load-more, while 10
                        // keep it on. An empty first page clears the adapter only if it held rows.
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(listBaseBeanRsp.getData().list)) {

                                mAdapter.setNewData(listBaseBeanRsp.getData().list);
                                if (mAdapter.getData().size() < 10) {
                                    mAdapter.setEnableLoadMore(false);
                                    mAdapter.loadMoreEnd();
                                } else mAdapter.setEnableLoadMore(true);
                            } else {
                                if (mAdapter.getData().size() > 0) mAdapter.setNewData(null);
                            }
                        } else {
                            // Later pages are appended, and an empty page marks the end of
                            // loading.
                            if (!RxStringUtil.isListEmpty(listBaseBeanRsp.getData().list)) {
                                mAdapter.addData(listBaseBeanRsp.getData().list);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }

                        // Swipe is re-enabled here because onLoadMoreRequested turns it off while
                        // a later page loads.
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<DrawBillRsp>>> listBaseBeanRsp) {
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Rolls back the increment from onLoadMoreRequested so the next load-more
                        // asks for the same page again: a failed page 3 sets page back to 2, while
                        // page 1 is never lowered.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the reload and is switched back on by onHandleSuccess only
        // when page 1 comes back with at least 10 rows.
        page = 1;
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded rows means the first page was already short, so no request is made.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
            return;
        }
        swipeLayoutCommon.setEnabled(false);
        page++;
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 covers both the add and edit screens; any other result only reaches the
        // superclass.
        if(requestCode == 1 && resultCode == RESULT_OK){
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
