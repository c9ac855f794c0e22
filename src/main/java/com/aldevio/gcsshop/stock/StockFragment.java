/*
 * Shows the signed-in user's warehouses in a pull-to-refresh list and opens a per-warehouse screen
 * for a tapped row. setUserStatus reads the cached user info, derives u_type and username, adjusts
 * the header and then calls loadData. loadData posts both values to getDepotListData; its success
 * callback fills the adapter, toggles the empty-state views and stores is_havedepot. Refresh
 * gestures, bus events and a RESULT_OK return from AddProjectActivity all call loadData again. The
 * bus registration made in initViews is undone in onDestroy.
 */
package com.aldevio.gcsshop.stock;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.ProjectManagmentAdapter;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的库存
 */
public class StockFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    /**
     * Built with the role string "1" in initViews; each successful response then passes the
     * current u_type to setRoleType.
     */
    private ProjectManagmentAdapter mAdapter;
    /**
     * Role code taken from the user info, where an empty value becomes "0". It stays "" if no user
     * info is cached, so item taps then open StockSystemaActivity, because only "0" selects
     * BossStockActivity.
     */
    private String u_type = "";
    /**
     * Sent as is_getname: "0" when u_type is "1", otherwise "1".
     */
    private String username = "1";
    /**
     * Copied from the last response whose data was non-null; it stays 0 until one arrives, so
     * until then the header click only shows a toast.
     */
    private int is_havedepot;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_stock;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; without it onEventMainThread never receives
        // events.
        EventBus.getDefault().register(this);
        setBaseTitle("我的库存");
        getClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_havedepot == 0) {
                    RxToast.showToast("亲，你暂无具有库管仓库！");
                    return;
                }
                RxCommonGoIntent.goCsIntent(getActivity(), ProjectManagementActivity.class, "iswho", "1");
            }
        });
        swipeLayoutCommon.setOnRefreshListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProjectManagmentAdapter("1");
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the data last passed to setNewData, which each load replaces.
                ProjectmanagementRsp projectmanagementRsp = mAdapter.getData().get(position);
                // Role "0", including an empty u_type from the user info, opens BossStockActivity;
                // every other role opens StockSystemaActivity, both with the warehouse id and
                // title.
                if ("0".equals(u_type)) {
                    RxCommonGoIntent.goCsIntent2(getActivity(), BossStockActivity.class, "WAREHOUSE_ID", projectmanagementRsp.getId(), "TITLE", projectmanagementRsp.getTitle());
                } else {
                    RxCommonGoIntent.goCsIntent2(getActivity(), StockSystemaActivity.class, "WAREHOUSE_ID", projectmanagementRsp.getId(), "TITLE", projectmanagementRsp.getTitle());

                }
            }
        });
        // Runs last so the adapter and layout01 exist before the first response arrives.
        setUserStatus();
    }

    /**
     * 角色信息
     */
    private void setUserStatus() {
        // With no cached user info nothing is loaded, and the list stays empty until a role-change
        // event or a refresh.
        UserInfoRsp infoRsp = AndroidApplication.getInstance().getUserInfo();
        if (infoRsp != null) {
            u_type = TextUtils.isEmpty(infoRsp.u_type) ? "0" : infoRsp.u_type;
            // Role "1" sends username "0", shows no header text and hides the add row; any other
            // role sends "1" and shows the header text.
            if ("1".equals(u_type)) {
                username = "0";
                showTvAdd(false, "");
                layout01.setVisibility(View.GONE);
            } else {
                username = "1";
                showTvAdd(true, "库管员页面");
            }
            loadData();
        }
    }

    @OnClick({R.id.layout_01, R.id.btn_ok})
    protected void onClickListener(View view) {
        // Both the empty-state button and the add row open AddProjectActivity with request code 1,
        // which onActivityResult checks before reloading.
        switch (view.getId()) {
            case R.id.btn_ok:
            case R.id.layout_01:
                RxCommonGoIntent.goIntentForResult(this, AddProjectActivity.class, 1);
                break;
            default:
                break;
        }

    }


    /**
     * 仓库
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("c_type", "" + u_type);
        map.put("is_getname", "" + username);
        RetrofitFactory.getInstance().getDepotListData(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<ProjectmanagementRsp>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectmanagementRsp> bean) {
                        // Stops the refresh spinner before anything else, so it ends even when
                        // data is null.
                        setSwipeLayoutStatus();
                        mAdapter.setRoleType(u_type);
                        // Null data leaves the list, the views and is_havedepot as they were.
                        if (bean.getData() != null) {
                            // Both empty-state views are hidden first and are shown again only by
                            // the empty-list branch for roles other than "1".
                            imgTop.setVisibility(View.GONE);
                            btnOk.setVisibility(View.GONE);

                            if (!RxStringUtil.isListEmpty(bean.getData().getList())) {
                                hideLoading();
                                mAdapter.setNewData(bean.getData().getList());
                                layout01.setVisibility("1".equals(u_type) ? View.GONE : View.VISIBLE);
                            } else {
                                mAdapter.setNewData(null);
                                if ("1".equals(u_type)) {
                                    showEmpty();
                                } else {
                                    imgTop.setVisibility(View.VISIBLE);
                                    btnOk.setVisibility(View.VISIBLE);
                                    layout01.setVisibility(View.GONE);
                                    swipeLayoutCommon.setEnabled(false);
                                }
                            }
                            is_havedepot = bean.getData().getIs_havedepot();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectmanagementRsp> bean) {
                        // Only stops the refresh spinner; the list keeps its previous contents.
                        setSwipeLayoutStatus();
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Event ids other than the two checked here are ignored.
        if (event.getEventId() == 100003) {//角色变化
            setUserStatus();
        } else if (event.getEventId() == 100009) {//重新加载列表
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used by onClickListener.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {//刷新列表
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
