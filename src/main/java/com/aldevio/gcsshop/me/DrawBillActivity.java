/*
 * Lists the user's saved invoice details page by page and returns a choice to the caller through
 * setResult. loadData requests page page with ten rows per page. Pull-to-refresh resets to page 1,
 * reaching the list end asks for the next page, and page is rolled back when a load comes back
 * empty. Tapping a row, or tapping layout_01 for the default entry, finishes with the chosen
 * DrawBillRsp and a BillId of "1", or "0" when no default exists. Adding or editing opens
 * AddDrawBillActivity with request code 1, and a successful result reloads from page 1.
 */
package com.aldevio.gcsshop.me;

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
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawBillActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    private InvoiceListAdapter mAdapter;
    private String iswho;

    @Override
    protected void initViews() {
        iswho = getIntent().getStringExtra("iswho");
        setBaseTitle("开票信息");
        // The extra toolbar text opens the customer service screen.
        setBaseAddText(true, "联系客服", R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(DrawBillActivity.this, CustomerServiceHomeActivity.class);
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InvoiceListAdapter();
        rvContent.setAdapter(mAdapter);
        rvContent.setAdapter(mAdapter);
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, rvContent);
        // Only the tv_edit child reacts: it passes the row to AddDrawBillActivity as "edit" under
        // request code 1, which onActivityResult matches.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    RxCommonGoIntent.goSerializableForResult(DrawBillActivity.this, AddDrawBillActivity.class,
                            "iswho", "edit", (Serializable) mAdapter.getItem(position), 1);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap reports BillId "1" with the tapped row, whatever that row's isdefault
                // flag is.
                Intent intent = new Intent();
                intent.putExtra("drawBillRsp", (Serializable) mAdapter.getData().get(position));
                intent.putExtra("BillId", "1");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadData();
    }

    @OnClick({R.id.layout_01, R.id.tv_add_invoice})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_01:
                Intent intent = new Intent();
                // BillId "0" with no drawBillRsp extra tells the caller that no default invoice is
                // among the rows loaded so far.
                if (getSelectValue() != null) {
                    intent.putExtra("drawBillRsp", getSelectValue());
                    intent.putExtra("BillId", "1");
                } else {
                    intent.putExtra("BillId", "0");

                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_add_invoice://添加开票信息
                RxCommonGoIntent.goIntentForResult(DrawBillActivity.this, AddDrawBillActivity.class, 1);
                break;
        }
    }

    /**
     * Returns the first loaded row whose isdefault equals "1". It returns null when none matches,
     * including when the list is empty. Rows on pages not yet loaded are not checked.
     */
    private DrawBillRsp getSelectValue() {
        DrawBillRsp rsp = null;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if ("1".equals(mAdapter.getData().get(i).getIsdefault())) {
                rsp = mAdapter.getData().get(i);
                break;
            }
        }
        return rsp;
    }


    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        // isRefresh is fixed before the request, so BaseObserver2 learns whether this was a
        // first-page load even if page changes while the request is in flight.
        final boolean isRefresh = page == 1;
        RetrofitFactory.getInstance().getInvoiceList(map).
                compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<DrawBillRsp>>>>compose(this)).
                subscribe(new BaseObserver2<List<DrawBillRsp>>(mEmptyLayout, isRefresh, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<DrawBillRsp>>> data) {

                        // The callback reads page at response time rather than using isRefresh.
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(data.getData().list)) {
                                mAdapter.setNewData(data.getData().list);
                                // A first page shorter than the page size means there is nothing
                                // more. For example, 7 rows switch load-more off and end it, while
                                // exactly 10 rows keep it on.
                                if (mAdapter.getData().size() < 10) {
                                    mAdapter.setEnableLoadMore(false);
                                    //加载完毕，会隐藏“上拉加载”
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page clears rows still shown from an earlier
                                // load; a list that is already empty is left alone.
                                if (mAdapter.getData().size() > 0) {
                                    mAdapter.setNewData(null);
                                }
                            }
                        } else {
                            if (!RxStringUtil.isListEmpty(data.getData().list)) {
                                mAdapter.addData(data.getData().list);
                                mAdapter.loadMoreComplete();
                            } else {
                                //加载完毕，会隐藏“上拉加载”
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Swipe refresh is re-enabled here because onLoadMoreRequested disables it
                        // while the next page loads.
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<DrawBillRsp>>> data) {
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Rolls back the increment made by onLoadMoreRequested. For example, an
                        // empty response for page 3 leaves page at 2, so the next request asks for
                        // page 3 again. Page 1 is never decremented.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public void onRefresh() {
        page = 1;
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        loadData();
    }

    /**
     * RequestLoadMoreListener
     */
    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded rows means the first page was already short, so load-more is
        // switched off without a request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
        } else {
            // Pull-to-refresh is blocked while the next page loads, so page is not reset
            // mid-request; loadData's callbacks re-enable it.
            swipeLayoutCommon.setEnabled(false);
            ++page;
            loadData();
        }
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is used both for adding and for editing, and only RESULT_OK triggers a
        // reload from page 1.
        if(requestCode==1){
            if(resultCode==RESULT_OK){
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
