/*
 * Shows warehouse keepers in a swipe-to-refresh list, where each row can dial the keeper or remove
 * them. initViews sets up the list and adapter, registers the row-child clicks, and starts the
 * first load. Removal first shows a PhoneDialogFragment; once the user picks an option,
 * romveManageData runs. On success it reloads through onRefresh, which is the same path as a
 * pull-down.
 */
package com.aldevio.gcsshop.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aldevio.adapter.WarhouseAdapter;
import com.aldevio.bean.response.WarehouseRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.PhoneDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WarehouseKeeperListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Owns the row data. The click handler reads the clicked keeper from this adapter's current
     * list by position.
     */
    private WarhouseAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_swipe;
    }

    @Override
    protected void initViews() {
        setBaseTitle("库管员列表", TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setNestedScrollingEnabled(false);
        // A pull-down gesture calls onRefresh, which simply runs loadData again.
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter = new WarhouseAdapter();
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so it stays valid only until
                // the next setNewData call.
                WarehouseRsp rsp = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_call:
                        // A null or empty mobile number shows a toast and dials nothing.
                        if (TextUtils.isEmpty(rsp.getUmobile())) {
                            RxToast.showToast("暂无客服电话");
                            return;
                        } else {
                            StringUtils.goToPhone(WarehouseKeeperListActivity.this, rsp.getUmobile());
                        }
                        break;
                    case R.id.tv_remove:
                        // The dialog label falls back to the mobile number when the name is empty.
                        // For example, with an empty name and a mobile set, the dialog shows the
                        // mobile number.
                        String tag = TextUtils.isEmpty(rsp.getUname()) ? rsp.getUmobile() : rsp.getUname();
                        showMyDialog(tag, rsp.getUid());
                        break;
                }
            }
        });
        loadData();
    }

    private void showMyDialog(String tag, String id) {
        Bundle bundle = new Bundle();
        // The label reaches the dialog only through this bundle, under the key "tag2".
        bundle.putString("tag2", tag);
        PhoneDialogFragment iosSortDialog = new PhoneDialogFragment();
        iosSortDialog.setArguments(bundle);
        // The selected type is ignored, so any choice made in the dialog starts the removal for
        // this uid.
        iosSortDialog.setSexClickLister(new PhoneDialogFragment.SexClickLister() {
            @Override
            public void selectType(String type) {
                commitData(id);
            }
        });
        iosSortDialog.show(getSupportFragmentManager());
    }

    private void commitData(String id) {
        RetrofitFactory.getInstance().romveManageData(id + "")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> bean) {
                        RxToast.showToast(getString(R.string.operation_success));
                        // Reloads the list so the removed keeper disappears.
                        onRefresh();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> bean) {
                        // The bean may be null here; a message is shown only when a bean exists.
                        if (null != bean) {
                            RxToast.showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void loadData() {
        RetrofitFactory.getInstance().getManageListData()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<WarehouseRsp>>(mEmptyLayout, true, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<WarehouseRsp>> bean) {
                        // A non-empty list replaces the rows. A null or empty list clears them
                        // with setNewData(null).
                        if (!RxStringUtil.isListEmpty(bean.getData())) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.setNewData(null);
                        }
                        // Called on both the success and the empty path, so the swipe state is
                        // updated whichever way the load ends.
                        setSwipeLayoutStatus();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<WarehouseRsp>> bean) {
                        if (null != bean) {
                            RxToast.showToast(bean.getMsg());
                        }
                        setSwipeLayoutStatus();
                    }
                });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRefresh() {
        loadData();
    }

}
