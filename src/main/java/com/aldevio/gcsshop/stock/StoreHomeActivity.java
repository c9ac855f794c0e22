/*
 * Shows the user's warehouse list in a pull-to-refresh RecyclerView and sends taps to a screen
 * chosen by role. initViews registers for EventBus and wires the manager link, the add-store
 * footer and item clicks. It then calls setUserStatus, which reads the cached user info, derives
 * u_type and username, sets the footer's visibility and calls loadData. loadData sends c_type and
 * is_getname, then fills the adapter, the count label and is_havedepot, which the manager link
 * checks later. Pull-to-refresh, two EventBus message ids and a RESULT_OK return from the add
 * screen all call loadData again.
 */
package com.aldevio.gcsshop.stock;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.ProjectManagmentAdapter;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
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

public class StoreHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_store_amount)
    TextView tvStoreAmount;
    @BindView(R.id.tv_store_manager)
    TextView tvManager;


    /** 当前用户类型(作为 c_type 传递)，username 作为 is_getname 传递 */
    private String u_type = "";
    /**
     * Sent as is_getname. It is "0" when u_type is "1", and "1" for any other role.
     */
    private String username = "1";

    /**
     * Built with "1" here, but its role is replaced with u_type by setRoleType on every successful
     * load.
     */
    private ProjectManagmentAdapter mAdapter;

    /**
     * Add-store row appended below the list. It must be inflated before setUserStatus runs,
     * because that method sets its visibility directly.
     */
    private View footer;

    /**
     * Copied from the last successful response with non-null data. Until such a response arrives
     * it stays 0, so the manager link shows the toast.
     */
    private int is_havedepot;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_store_home;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        setBaseTitle("我的库存");

        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(is_havedepot==0){
                    RxToast.showToast("亲，你暂无具有库管仓库！");
                }else{
                    RxCommonGoIntent.goCsIntent(StoreHomeActivity.this,
                            ProjectManagementActivity.class,
                            "iswho",
                            "1");
                }
            }
        });
        swipeLayoutCommon.setOnRefreshListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectManagmentAdapter("1");
        footer = getLayoutInflater().inflate(R.layout.recycler_view_footer_add_store, (ViewGroup) rvContent.getParent(), false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the only code onActivityResult reacts to, so this screen and
                // btn_ok both trigger a reload when they return RESULT_OK.
                RxCommonGoIntent.goIntentForResult(StoreHomeActivity.this, AddProjectActivity.class, 1);
            }
        });
        mAdapter.addFooterView(footer);
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectmanagementRsp rsp = mAdapter.getData().get(position);
                // Only role "0" opens BossStockActivity; every other value, including "1" and an
                // unset "", opens StockSystemaActivity. Both get the same three extras from the
                // tapped row.
                if ("0".equals(u_type)){
                    RxCommonGoIntent.goCsIntent3(StoreHomeActivity.this, BossStockActivity.class,
                            "WAREHOUSE_ID", rsp.getId(),"TITLE",rsp.getTitle(),"WAREHOUSE_KEEPER_ID",rsp.manageid);
                } else {
                    RxCommonGoIntent.goCsIntent3(StoreHomeActivity.this, StockSystemaActivity.class,
                            "WAREHOUSE_ID", rsp.getId(),"TITLE",rsp.getTitle(),"WAREHOUSE_KEEPER_ID",rsp.manageid);
                }
            }
        });
        // Placed last because it touches footer and mAdapter, which are created above.
        setUserStatus();
    }

    /**
     *  状态判断
     */
    private void setUserStatus() {
        // With no cached user info nothing is loaded, and u_type and username keep their defaults
        // "" and "1".
        UserInfoRsp rsp = AndroidApplication.getInstance().getUserInfo();
        if (rsp != null) {
            // A missing or empty role is treated as "0".
            u_type = TextUtils.isEmpty(rsp.u_type) ? "0" : rsp.u_type;
            if ("1".equals(u_type)) {
                username = "0";
                // This hides the add-store footer for role "1"; a later load keeps it hidden.
                footer.setVisibility(View.GONE);
            } else {
                username = "1";
                footer.setVisibility(View.VISIBLE);
            }
            loadData();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.btn_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_ok://添加项目
                RxCommonGoIntent.goIntentForResult(this, AddProjectActivity.class, 1);
                break;
            default:
                break;
        }
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("c_type", "" + u_type);
        map.put("is_getname", "" + username);
        RetrofitFactory.getInstance().getDepotListData(map)
                .compose(RxSchedulers.<BaseBeanRsp<ProjectmanagementRsp>>compose(this))
                .subscribe(new BaseObserver<ProjectmanagementRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectmanagementRsp> splitShoppingRspDataBeanRsp) {
                        // The success path runs even when data is null; in that case only the
                        // swipe state and the adapter role change, and is_havedepot keeps its old
                        // value.
                        setSwipeLayoutStatus();
                        // Refreshed on each load so that a role change from event 100003 reaches
                        // the rows.
                        mAdapter.setRoleType(u_type);
                        if (splitShoppingRspDataBeanRsp.getData() != null) {
                            imgTop.setVisibility(View.GONE);
                            btnOk.setVisibility(View.GONE);
                            if (!RxStringUtil.isListEmpty(splitShoppingRspDataBeanRsp.getData().getList())) {//有数据
                                hideLoading();
                                mAdapter.setNewData(splitShoppingRspDataBeanRsp.getData().getList());
                                // Visibility is recomputed here because an earlier empty result
                                // may have changed it. For example, three rows give the label
                                // "共3个".
                                footer.setVisibility("1".equals(u_type) ? View.GONE : View.VISIBLE);
                                tvStoreAmount.setText("共" + splitShoppingRspDataBeanRsp.getData().getList().size() + "个");
                            } else {
                                tvStoreAmount.setText("共0个");
                                // Clears the rows left over from an earlier load.
                                mAdapter.setNewData(null);
                                // Role "1" gets the empty view. Other roles instead see only the
                                // footer so they can add a first warehouse, and swipe refresh is
                                // turned off for them.
                                if ("1".equals(u_type)) {
                                    showEmpty();
                                } else {//显示页底
                                    footer.setVisibility(View.VISIBLE);
                                    swipeLayoutCommon.setEnabled(false);
                                }
                            }
                            is_havedepot = splitShoppingRspDataBeanRsp.getData().getIs_havedepot();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectmanagementRsp> rsp) {
                        tvStoreAmount.setText("共0个");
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
        // Event 100003 re-reads the user role before loading; event 100009 only reloads with the
        // current role.
        if (event.getEventId() == 100003) {
            setUserStatus();
        } else if (event.getEventId() == 100009) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled add screen, or any other request code, leaves the list unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop arriving after the activity is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
