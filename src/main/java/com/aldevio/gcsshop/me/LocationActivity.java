/*
 * Lists the user's mailing addresses page by page and either returns one to the caller or opens it
 * for editing. initViews sets the header, reads the iswho extra, wires pull-to-refresh and
 * load-more to this activity, and fetches the first page. loadData then fills or appends to the
 * adapter depending on the inherited page counter. Add and edit both go through
 * AddLocationActivity with request code 1, and a RESULT_OK coming back restarts from page one.
 * Refresh and load-more share that counter, so each path switches the other off while it runs.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.adapter.LocationAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.LocationInfoRsp;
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

/**
 * 我的地址
 */
public class LocationActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener  {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    private LocationAdapter mAdapter;
    /**
     * Mode flag from the launching intent; only the value "1" puts the list in pick-and-return
     * mode.
     */
    private String iswho;

    public static final String EXTRA_KEY_ADDRESS = "ADDRESS";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_location;
    }

    @Override
    protected void initViews() {
        setBaseTitle("邮寄地址");
        setBaseAddText(true, "联系客服", R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(LocationActivity.this, CustomerServiceHomeActivity.class);
            }
        });
        iswho = getIntent().getStringExtra("iswho");

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocationAdapter();
        rvContent.setAdapter(mAdapter);

        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, rvContent);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Comparing from the literal keeps a missing extra (null) in edit mode instead of
                // throwing.
                if ("1".equals(iswho)) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_KEY_ADDRESS, (Serializable) mAdapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Otherwise the tapped entry goes to AddLocationActivity with request code 1,
                    // the same code as the add button, so onActivityResult handles both alike.
                    RxCommonGoIntent.goSerializableForResult(LocationActivity.this, AddLocationActivity.class, "iswho", "edit", (Serializable) mAdapter.getData().get(position), 1);
                }
            }
        });

        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntentForResult(LocationActivity.this, AddLocationActivity.class, 1);
            }
        });

        loadData();
    }

    private void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("page", "" + page);
        param.put("pagesize", "10");
        // Taken before the request so the observer learns whether this call was for page one.
        boolean isFirstPage = page == 1;
        RetrofitFactory.getInstance()
                .getAddress_list(param)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<LocationInfoRsp>>(mEmptyLayout, isFirstPage, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>> resp) {
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(resp.getData().list)) {
                                mAdapter.setNewData(resp.getData().list);

                                // A first page shorter than the page size of 10 means there is no
                                // more: 7 items turns load-more off and shows the end marker,
                                // while exactly 10 keeps it on.
                                if (mAdapter.getData().size() < 10) {
                                    mAdapter.setEnableLoadMore(false);
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page clears rows left from an earlier load so
                                // they do not stay on screen.
                                if (mAdapter.getData().size() > 0)
                                    mAdapter.setNewData(null);
                            }
                        } else {
                            if (!RxStringUtil.isListEmpty(resp.getData().list)) {
                                mAdapter.addData((Collection<LocationInfoRsp>) resp.getData().list);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Both paths end here to stop the spinner and re-enable pull-to-refresh,
                        // which onLoadMoreRequested turned off.
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>> resp) {
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Steps the counter back so the next load-more asks for the same page
                        // again: page 3 coming back empty returns to 2, and the next request is
                        // for 3 again.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more stays off during the reload; loadData turns it back on only if the first page
        // comes back full.
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows in total means the first page was short, so no further page is asked
        // for. With 10 rows, page 2 loads; if it adds 3, the next request, with 13 rows, loads
        // page 3.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
        } else {
            // Pull-to-refresh is off until the page answers, so both gestures cannot change the
            // page counter at once.
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request code 1 covers both add and edit, and any OK result reloads from the first
            // page.
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
