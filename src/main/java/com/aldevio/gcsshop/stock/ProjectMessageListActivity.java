/*
 * Lists warehouse notices from getMessageList and lets the user act on each one through a
 * confirmation dialog. Row buttons map to an operation code: tv_ok sends "3", and tv_cancel sends
 * "2" when the row allows an operation, "1" when it is unread, and nothing otherwise. A confirmed
 * choice goes to commitMessageOperation. On success the list is refetched through onRefresh, and
 * code "3" also posts a MessageEvent on EventBus.
 */
package com.aldevio.gcsshop.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aldevio.adapter.ProjectMessageAdapter;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectMessageRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.PhoneDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

public class ProjectMessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private ProjectMessageAdapter mAdapter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.common_swipe;
    }

    @Override
    protected void initViews() {
        setBaseTitle("仓库通知", TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
        // The title-bar action is disabled, so the listener below, which sends an empty id with
        // code "88", runs only once tvAdd is enabled.
        tvAdd.setEnabled(false);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneDialogFragment("","88");
            }
        });
        rvContent.setBackgroundColor(getResources().getColor(R.color.m_bg));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter = new ProjectMessageAdapter();
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectMessageRsp.ListBean itemData = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        //拒绝
                        if("1".equals(itemData.getIs_operation()))
                            showPhoneDialogFragment(itemData.getId(), "2");
                        else if("0".equals(itemData.getIsread()))
                            showPhoneDialogFragment(itemData.getId(), "1");//已读
                        break;
                    case R.id.tv_ok:
                        // Accept always sends "3", whatever the row's flags.
                        showPhoneDialogFragment(itemData.getId(), "3");
                        //接收
                        break;
                }
            }
        });
        loadData();
    }


    /**
     * Unlike the warehouse list, the swipe spinner stops after the adapter update; a null data
     * body leaves the rows unchanged.
     */
    private void loadData() {
        RetrofitFactory.getInstance()
                .getMessageList()
                .compose(RxSchedulers.<BaseBeanRsp<ProjectMessageRsp>>compose(this))
                .subscribe(new BaseObserver<ProjectMessageRsp>(this, getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectMessageRsp> baseRsp) {
                        if (baseRsp.getData() != null) {
                            if (!RxStringUtil.isListEmpty(baseRsp.getData().getList())) {
                                hideLoading();
                                mAdapter.setNewData(baseRsp.getData().getList());
                            } else {
                                // Null clears the previous rows before the empty view shows.
                                mAdapter.setNewData(null);
                                showEmpty();
                            }
                        }
                        setSwipeLayoutStatus();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectMessageRsp> baseRsp) {
                        setSwipeLayoutStatus();
                    }
                });
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Each dialog's callback captures its own id and code, so opening another dialog does not
     * change an earlier request. The choice string is ignored: any selectType call commits.
     */
    private void showPhoneDialogFragment(final String id, final String mytype) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "0001");
        PhoneDialogFragment dialogFragment = new PhoneDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.setSexClickLister(new PhoneDialogFragment.SexClickLister() {
            @Override
            public void selectType(String data) {
                commitData(id,  mytype+"");
            }
        });
        dialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Sends the id and code as strings. On success only code "3" posts the EventBus event, while
     * every code toasts and reloads; an empty reply shows the server's message.
     */
    private void commitData(String id, String ctype) {
        RetrofitFactory.getInstance()
                .commitMessageOperation(id + "",ctype+"")
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseRsp) {
                        if("3".equals(ctype))
                        EventBus.getDefault().post(new MessageEvent(100009));
                        RxToast.showToast(getString(R.string.operation_success));

                        onRefresh();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseRsp) {
                        if (baseRsp != null) {
                            RxToast.showToast(baseRsp.getMsg());
                        }
                    }

                });
    }


    /**
     * Refetches only; the loading observer stops the spinner and handles the empty state.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

}
