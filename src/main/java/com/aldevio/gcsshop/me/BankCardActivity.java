/*
 * Shows the user's bank cards and lets one be marked. initViews builds the list with a footer,
 * then loadData fetches the cards and replaces the adapter's data. A tap toggles the tapped card
 * and clears all others, and getValue reads the marked card's id. Adding a card, from the top-bar
 * action or the footer, goes through navigateToAddBankCard, and onActivityResult reloads when that
 * screen returns RESULT_OK. removeData also reloads after the server confirms.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.aldevio.adapter.BankCardAdapter;
import com.aldevio.bean.response.BankCardInfoRsp;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class BankCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private BankCardAdapter mAdapter;

    @Override
    protected void initViews() {
        setBaseTitle("我的银行卡");
        setBaseAddText(true, "绑定新卡", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToAddBankCard();
            }
        });
        // Tapping the footer takes the same path as the top-bar action.
        View footView = LayoutInflater.from(this).inflate(R.layout.bank_foot_item, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToAddBankCard();
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankCardAdapter();
        // The footer is kept apart from the data list, so later setNewData calls in loadData leave
        // it in place.
        mAdapter.addFooterView(footView);
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped card can end at 1, so after a tap at most one card is marked.
                // With flags [0,1,0], tapping position 0 gives [1,0,0], while tapping position 1
                // gives [0,0,0].
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    BankCardInfoRsp bankCardInfoRsp = (BankCardInfoRsp) mAdapter.getData().get(i);
                    if (i == position) {
                        if (bankCardInfoRsp.isSelect == 1) {
                            bankCardInfoRsp.isSelect = 0;
                        } else {
                            bankCardInfoRsp.isSelect = 1;
                        }
                    } else {
                        bankCardInfoRsp.isSelect = 0;
                    }
                }
                // A full refresh is used because one tap can change two rows, the old and the new
                // marked card.
                mAdapter.notifyDataSetChanged();
            }
        });
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_swipe;
    }

    private void removeData(String id) {
        // The returned list is ignored; on success the whole list is fetched again by loadData.
        RetrofitFactory.getInstance().removeCardData(id).compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<BankCardInfoRsp>>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<BankCardInfoRsp>> commonResponse) {
                        RxToast.showToast(getString(R.string.operation_success));
                        loadData();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<BankCardInfoRsp>> commonResponse) {
                        if (commonResponse != null) {
                            RxToast.showToast(commonResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns the id of the last card whose flag is 1, or an empty string when none is marked.
     */
    private String getValue() {
        String msg = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BankCardInfoRsp bankCardInfoRsp = (BankCardInfoRsp) mAdapter.getData().get(i);
            if (bankCardInfoRsp.isSelect == 1) {
                msg = bankCardInfoRsp.getId();
            }
        }
        return msg;
    }

    private void loadData() {
        // The argument "0" is sent unchanged on every load.
        RetrofitFactory.getInstance().getBankListData("0").compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<BankCardInfoRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<BankCardInfoRsp>> commonResponse) {

                        // An empty result clears the previous cards, so the list matches the server.
                        if (!RxStringUtil.isListEmpty(commonResponse.getData())) {
                            mAdapter.setNewData(commonResponse.getData());
                        } else {
                            mAdapter.setNewData(new ArrayList<BankCardInfoRsp>());
                        }
                        // The list is updated first; the refresh spinner is stopped and swiping
                        // re-enabled only when swipeLayoutCommon exists.
                        if (swipeLayoutCommon==null){
                            return;
                        }
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<BankCardInfoRsp>> commonResponse) {
                        if (swipeLayoutCommon==null){
                            return;
                        }
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A successful return from the add screen also reloads through here.
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in navigateToAddBankCard; a cancelled add leaves the
        // list untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    private void navigateToAddBankCard() {
        UserInfoRsp userInfo=AndroidApplication.getInstance().getUserInfo();
        if (userInfo !=null){
            // A flag of "0" stops with a toast, and any other value, null included, opens the add
            // screen. When userInfo itself is null nothing happens at all.
            if ("0".equals(userInfo.getIsauth())){
                RxToast.showToast("请先个人信息认证");
              return;
            }
            startActivityForResult(new Intent(this, AddBankCardActivity.class), 1);
        }
    }
}
