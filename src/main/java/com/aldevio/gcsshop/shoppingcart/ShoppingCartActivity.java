/*
 * Runs the shopping cart screen. It pages cart items from the server into a ShopCartAdapter, and
 * the isSelect flag on each item is the shared selection state. That flag drives the footer totals
 * in setDataStatus and the id lists built by getMapValue for removing, adding to favourites and
 * checkout. Every server change ends in onRefresh, which resets the footer and reloads from page
 * 1. EventBus messages and activity results can also trigger reloads, and actions on the footer
 * buttons first send a logged-out user to the login screen.
 */
package com.aldevio.gcsshop.shoppingcart;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.ShopCartAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ShopCartRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.ConfirmationActivity;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.me.LocationActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:购物车
 */
public class ShoppingCartActivity extends BaseActivity implements ShopCartAdapter.ShopNumClickLister, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * layout01 and layout02 are the two footer variants; the edit toggle keeps exactly one of them
     * visible.
     */
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    @BindView(R.id.layout_02)
    LinearLayout layout02;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_all_total)
    TextView tvAllTotal;
    /**
     * Item data lives in the adapter; getData() is read directly for selection, totals and ids, so
     * all of them see the same list.
     */
    private ShopCartAdapter mAdapter;
    /**
     * Overwritten on every getMapValue call. After a call with any argument other than 1 it holds
     * the comma-joined cart ids of the selected items, and checkout reads it straight after that
     * call.
     */
    private String card_id = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * No-op; loading is started from initViews, onRefresh, load-more and bus events instead.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {
        // Registers this activity for onEventMainThread, so cart reset and reload messages can
        // arrive while it is alive.
        EventBus.getDefault().register(this);
        setBaseTitle(getString(R.string.shop), R.drawable.ic_address_manage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is shared with the checkout screen, so onActivityResult refreshes
                // the cart after either one returns RESULT_OK.
                RxCommonGoIntent.goCsIntentForResult(ShoppingCartActivity.this, LocationActivity.class, "iswho", "1", 1);
            }
        });
        // The button label doubles as the mode flag: the click listener below compares the current
        // text to decide which footer to show.
        showTvAdd(true, "编辑");
        getClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty cart there is nothing to edit, so the mode is not toggled.
                if (RxStringUtil.isListEmpty(mAdapter.getData())) {
                    RxToast.showToast("购物车暂无数据！");
                    return;
                }

                if ("编辑".equals(tvAdd.getText().toString().trim())) {
                    tvAdd.setText("完成");
                    layout02.setVisibility(View.VISIBLE);
                    layout01.setVisibility(View.GONE);

                } else {
                    tvAdd.setText("编辑");
                    layout01.setVisibility(View.VISIBLE);
                    layout02.setVisibility(View.GONE);
                }
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter = new ShopCartAdapter();
        // Load-more requests are routed to onLoadMoreRequested, which pages through the server
        // list.
        mAdapter.setOnLoadMoreListener(this, rvContent);
        mAdapter.setShopClickLister(this);
        rvContent.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the item's selection between 1 and 0, then recomputes the totals over
                // selected items only (type 2).
                if (mAdapter.getData().get(position).isSelect == 1)
                    mAdapter.getData().get(position).isSelect = 0;
                else
                    mAdapter.getData().get(position).isSelect = 1;
                mAdapter.notifyDataSetChanged();
                setDataStatus(2, 2);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情
                RxCommonGoIntent.goCsIntent(ShoppingCartActivity.this, CommodityDetailsActivity.class, "id", mAdapter.getData().get(position).getGoods_id());
            }
        });

        // Starts the footer at zero money until a selection changes.
        tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", getString(R.string.m_black), 18, true));

        // Only a logged-in user has a cart to fetch; otherwise the list stays empty until an event
        // triggers a refresh.
        if (AndroidApplication.getInstance().getUserInfo() != null)
            loadData();
    }

    @OnClick({R.id.tv_all, R.id.tv_clean, R.id.tv_add_fav, R.id.tv_remove, R.id.tv_all_total})
    protected void onClickListener(View view) {
        // Every footer action needs a user, so a missing one opens the login screen and the action
        // is dropped.
        if (AndroidApplication.getInstance().getUserInfo() == null) {
            RxCommonGoIntent.goIntent(this, LoginActivity.class);
            return;
        }


        switch (view.getId()) {
            case R.id.tv_all:
                setAllStatus();
                break;

            case R.id.tv_clean:
                // Clearing ignores ids; from code 2 makes commitDelData call clearShopCart.
                commitDelData("", 2);
                break;

            case R.id.tv_add_fav:
                // Favourites take goods ids (argument 2), not cart ids.
                String ids2 = getMapValue(2);
                if (TextUtils.isEmpty(ids2)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                commitDelData(ids2, 3);
                break;

            case R.id.tv_remove:
                // Removal takes cart ids (argument 1); from code 1 sends them to delShopCart.
                String ids = getMapValue(1);
                if (TextUtils.isEmpty(ids)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                commitDelData(ids, 1);
                break;

            case R.id.tv_all_total:
                // This call also fills card_id, which must happen before map9 reads it below.
                String ids3 = getMapValue(2);
                if (TextUtils.isEmpty(ids3)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                //去结算
                Map<String, String> map9 = new HashMap<>();
                map9.put("goods_id", ids3);
                map9.put("is_cart", "1");
                map9.put("card_id", card_id);

                // Uses request code 1 so a successful checkout result refreshes the cart.
                RxCommonGoIntent.goSerializableForResult(ShoppingCartActivity.this, ConfirmationActivity.class, (Serializable) map9, 1);
                break;

        }
    }

    private void setAllStatus() {
        // The label text is the select-all state. "全选" selects every item and sums all of them,
        // and any other text clears every selection and the totals.
        if ("全选".equals(tvAll.getText().toString().trim())) {
            tvAll.setText("取消");
            tvAll.setSelected(true);
            setDataStatus(1, 1);
        } else {
            tvAll.setText("全选");
            tvAll.setSelected(false);
            setDataStatus(0, 1);
        }
    }

    /**
     * Builds a comma list from the selected items: cart ids for 1, goods ids for anything else, in
     * which case card_id collects cart ids too. Example: selected items with cart ids 5 and 7 give
     * "5,7," before the getStringSub step; with no selection it returns an empty string, which the
     * callers treat as nothing selected.
     */
    private String getMapValue(int i) {
        card_id = "";
        String all_id2 = "";
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            ShopCartRsp mData2 = mAdapter.getData().get(j);
            if (mData2.isSelect == 1) {
                if (i == 1) {
                    all_id2 = all_id2 + mData2.getCart_id() + ",";
                } else {
                    all_id2 = all_id2 + mData2.getGoods_id() + ",";
                    card_id = card_id + mData2.getCart_id() + ",";
                }
            }
        }

        // Both strings are passed to getStringSub only when non-empty, so an empty selection stays
        // an empty string.
        if (!TextUtils.isEmpty(all_id2)) {
            all_id2 = RxStringUtil.getStringSub(0, all_id2, 1);
        }

        if (!TextUtils.isEmpty(card_id)) {
            card_id = RxStringUtil.getStringSub(0, card_id, 1);
        }

        return all_id2;
    }

    /**
     * Type 2 sums only items already selected and ignores repleaceState. Any other type first
     * writes repleaceState into every item and sums all items when it is 1, leaving zero
     * otherwise. Example: quantities 2 at price 3 and 1 at price 4 give total 3 and money 10.0,
     * shown as "10.0" because the sum is kept as an exact decimal.
     */
    private void setDataStatus(int repleaceState, int type) {
        BigDecimal money = BigDecimal.ZERO;
        int total = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ShopCartRsp cartRsp = mAdapter.getData().get(i);
            if (type == 2) {
                if (cartRsp.isSelect == 1) {
                    total = total + cartRsp.getNum();
                    money = money.add(new BigDecimal(String.valueOf(cartRsp.getGoods_price())).multiply(BigDecimal.valueOf(cartRsp.getNum())));
                }
            } else {
                cartRsp.isSelect = repleaceState;
                if (repleaceState == 1) {
                    total = total + cartRsp.getNum();
                    money = money.add(new BigDecimal(String.valueOf(cartRsp.getGoods_price())).multiply(BigDecimal.valueOf(cartRsp.getNum())));
                }
            }
        }

        tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", money.toPlainString(), getString(R.string.m_red4), 18, true));
        tvAllTotal.setText("去结算(" + total + ")");
        // A full refresh is needed because the non-2 branch rewrote isSelect on every item, not
        // just one row.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // The page size sent here (10) is the same threshold the success handler and
        // onLoadMoreRequested use to decide whether more pages exist.
        map.put("page", page + "");
        map.put("pagesize", "10");
        // The loading flag is true only for the first page, so load-more requests pass false to
        // BaseObserver2.
        boolean loading = page == 1;

        RetrofitFactory.getInstance()
                .getShoplist(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<ShopCartRsp>>(mEmptyLayout, loading,this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ShopCartRsp>>> t) {
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(t.getData().list)) {
                                mAdapter.setNewData(t.getData().list);
                                // A first page shorter than the page size means the server has
                                // nothing more, so load-more is switched off and marked ended.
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
                            if (!RxStringUtil.isListEmpty(t.getData().list)) {
                                mAdapter.addData(t.getData().list);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }

                        // Stops here when the swipe layout is already gone, so a response that
                        // arrives after the views are released touches no view.
                        if(swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ShopCartRsp>>> t) {
                        if(swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Steps the page back after a failed or empty load-more, so the next
                        // request asks for the same page again.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets the footer to zero and the select-all label, since the reloaded items come
        // without local selection.
        tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", getString(R.string.m_red4), 18, true));
        tvAllTotal.setText("去结算(0)");
        tvAll.setText("全选");
        tvAll.setBackground(getResources().getDrawable(R.drawable.text_bg_round));
        page = 1;
        // Load-more is off until the first page decides again whether more pages exist.
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded items means the first page was already short, so there is no next
        // page to ask for.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
            return;
        }
        // Pull-to-refresh is disabled while a page is loading; both response handlers switch it
        // back on.
        swipeLayoutCommon.setEnabled(false);
        // The page is incremented before the request; onHandleEmpty undoes this if nothing
        // arrives.
        page++;
        loadData();
    }

    /**
     * 修改商品数量
     */
    private void commitData(Map<String, String> map) {
        // The local quantity and totals are already updated by selectType, so success needs no
        // handling; only a message on the empty path is shown.
        RetrofitFactory.getInstance()
                .editShopCart(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> data) {

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> data) {
                        if (data != null) {
                            RxToast.showToast(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 添删数据
     */
    private void commitDelData(String ids, final int from) {
        // from selects the request: 1 deletes the given cart ids, 2 clears the whole cart, 3 calls
        // logInsert with the goods ids and "1". Any other value keeps the delete request.
        Observable<BaseBeanRsp<String>> baseBeanRspObservable = RetrofitFactory.getInstance()
                .delShopCart(ids);

        if (from == 2)
            baseBeanRspObservable = RetrofitFactory.getInstance()
                    .clearShopCart();
        else if (from == 3)
            baseBeanRspObservable = RetrofitFactory.getInstance()
                    .logInsert(ids, "1");


        baseBeanRspObservable
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> data) {
                        RxToast.showToast(getString(R.string.operation_success));
                        // Reloads from page 1 so the list and footer match the server after the
                        // change.
                        onRefresh();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> data) {
                        if (data != null) {
                            RxToast.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void selectType(int position, int type) {
        // type carries the new quantity. Nothing is sent when it equals the current one, so
        // repeated taps on the same value cause no request.
        ShopCartRsp mData = mAdapter.getData().get(position);
        if (mData.getNum() != type) {
            RxLogUtils.e("position-->>" + position);
            mData.setNum(type);
            // Totals are recomputed locally first, so the footer updates before the server
            // confirms the new quantity.
            setDataStatus(2, 2);
            Map<String, String> map = new HashMap<>();
            map.put("goods_id", mData.getGoods_id());
            map.put("cart_id", mData.getCart_id());
            map.put("num", type + "");


            commitData(map);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from both the address screen and checkout; only a RESULT_OK return
        // reloads the cart.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // 100004 empties the list and resets the footer without a request, 100003 reloads the
        // current page without resetting it, and 100008 does a full refresh but only for a
        // logged-in user.
        switch (event.getEventId()) {
            case 100004:
                tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", getString(R.string.m_red4), 18, true));
                tvAllTotal.setText("去结算(0)");
                tvAll.setText("全选");
                tvAll.setBackground(getResources().getDrawable(R.drawable.text_bg_round));
                mAdapter.setNewData(null);
                break;
            case 100003:
                loadData();
                break;
            case 100008:
                if (AndroidApplication.getInstance().getUserInfo() != null)
                    onRefresh();
                break;
        }
    }


}
