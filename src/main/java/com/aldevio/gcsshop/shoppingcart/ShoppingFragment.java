/*
 * Shows the logged-in user's shopping cart as a paged list with swipe-to-refresh and load-more,
 * and lets the user select items, see a running total and quantity, remove, favorite, clear or
 * check out. The adapter's data list is the state every handler shares. Each item's isSelect flag
 * feeds getMapValue, which builds comma-joined id strings for server calls, and setDataStatus,
 * which recomputes the totals. Server actions go through RetrofitFactory, and a successful delete,
 * clear or favorite calls onRefresh, which resets the base-class page counter to 1 before
 * loadData. EventBus events and activity results with request code 1 also trigger reloads or
 * clears.
 */
package com.aldevio.gcsshop.shoppingcart;

import android.app.Activity;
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
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends BaseFragment implements ShopCartAdapter.ShopNumClickLister, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    @BindView(R.id.layout_02)
    LinearLayout layout02;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_all_total)
    TextView tvAllTotal;


    private ShopCartAdapter mAdapter;

    /**
     * Comma-joined cart ids of the selected items, rebuilt on every getMapValue call and filled
     * only when that call's type is not 1; the checkout branch sends it as "card_id".
     */
    private String card_id = "";

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initViews() {

        // Registration lets onEventMainThread receive MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
        setBaseTitle(getString(R.string.shop), R.drawable.ic_address_manage, v -> {
            //地址管理
            RxCommonGoIntent.goCsIntentForResult(mActivity, LocationActivity.class, "iswho", "1", 1);

        });
        showTvAdd(true, "编辑");
        // The header button switches between browse and edit mode by swapping layout01 and
        // layout02. It refuses to switch while the cart is empty.
        getClickLister(v -> {

            if (RxStringUtil.isListEmpty(mAdapter.getData())) {
                RxToast.showToast("购物车暂无数据！");
                return;
            }
            // The button text is the only record of the mode, so this literal must match the text
            // set by showTvAdd and by both branches below.
            if ("编辑".equals(tvFragAdd.getText().toString().trim())) {
                tvFragAdd.setText("完成");
                layout02.setVisibility(View.VISIBLE);
                layout01.setVisibility(View.GONE);
            } else {
                tvFragAdd.setText("编辑");
                layout01.setVisibility(View.VISIBLE);
                layout02.setVisibility(View.GONE);
            }

        });

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter = new ShopCartAdapter();
        mAdapter.setOnLoadMoreListener(this, rvContent);
        //点击事件
        mAdapter.setShopClickLister(this);
        rvContent.setAdapter(mAdapter);
        // A child click flips one item's selection. setDataStatus(2, 2) then sums only the
        // selected items without touching any flags.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).isSelect == 1) {
                mAdapter.getData().get(position).isSelect = 0;
            } else {
                mAdapter.getData().get(position).isSelect = 1;
            }
            mAdapter.notifyDataSetChanged();
            //判断状态
            setDataStatus(2, 2);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 商品详情
            RxCommonGoIntent.goCsIntent(getActivity(), CommodityDetailsActivity.class, "id", mAdapter.getData().get(position).getGoods_id());
        });
        tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", getString(R.string.m_red4), 18, true));
        // Without a logged-in user nothing is requested, and the list stays empty until event
        // 100008 or a refresh loads it.
        if (AndroidApplication.getInstance().getUserInfo() != null) {
            loadData();
        }
    }

    /**
     * Each bound button first requires a logged-in user and otherwise opens login. Remove sends
     * cart ids from getMapValue(1). Favorite and checkout send goods ids from getMapValue(2),
     * which also refills card_id. An empty id string means nothing is selected and only shows a
     * toast.
     */
    @OnClick({R.id.tv_all, R.id.tv_clean, R.id.tv_add_fav, R.id.tv_remove, R.id.tv_all_total})
    protected void onClickListener(View view) {
        if (AndroidApplication.getInstance().getUserInfo() == null) {
            RxCommonGoIntent.goIntent(getActivity(), LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all:
                //全选
                setAllStatus();
                break;
            case R.id.tv_clean:
                //清空购物车
                commitDelData("", 2);
                break;
            case R.id.tv_add_fav:
                //收藏
                String cart_2 = getMapValue(2);
                if (TextUtils.isEmpty(cart_2)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                commitDelData(cart_2, 3);
                break;
            case R.id.tv_remove:
                //移除
                String cart_id = getMapValue(1);
                if (TextUtils.isEmpty(cart_id)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                commitDelData(cart_id, 1);
                break;
            case R.id.tv_all_total:
                //结算
                String goods_id = getMapValue(2);
                if (TextUtils.isEmpty(goods_id)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                // card_id here is the value just refilled by getMapValue(2), so goods ids and cart
                // ids come from the same selection.
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", goods_id);
                map.put("is_cart", "1");
                map.put("card_id", card_id);
                // Request code 1 makes onActivityResult refresh the cart when the confirmation
                // screen returns RESULT_OK.
                RxCommonGoIntent.goSerializableForResult(this, ConfirmationActivity.class, (Serializable) map, 1);
                break;
            default:
                break;
        }
    }

    /**
     * The label text serves as the select-all state. setDataStatus(1, 1) selects and sums every
     * item, and (0, 1) clears every flag and zeroes the totals.
     */
    private void setAllStatus() {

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
     * Type 1 collects cart ids. Any other type collects goods ids and fills card_id with cart ids.
     * For selected items with cart ids 5 and 7, the type 1 string grows to "5," and then "5,7,"
     * before getStringSub is applied to it. With nothing selected it returns "", and card_id is
     * left "".
     */
    private String getMapValue(int type) {
        card_id = "";
        String goods_id = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ShopCartRsp item = mAdapter.getData().get(i);
            if (item.isSelect == 1) {
                if (type == 1) {
                    goods_id += item.getCart_id() + ",";
                } else {
                    goods_id += item.getGoods_id() + ",";
                    card_id += item.getCart_id() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(goods_id)) {
            goods_id = RxStringUtil.getStringSub(0, goods_id, 1);
        }
        if (!TextUtils.isEmpty(card_id)) {
            card_id = RxStringUtil.getStringSub(0, card_id, 1);
        }

        return goods_id;
    }

    /**
     * Type 2 ignores select and sums only the items already selected. Any other type first sets
     * every item's flag to select, then sums all items when select is 1. Money is price times
     * quantity: 12.5 x 2 plus 3.0 x 1 gives 28.0, shown as "28.0" because the sum is kept as an
     * exact decimal. Count is the total quantity, here 3.
     */
    private void setDataStatus(int select, int type) {
        BigDecimal money = BigDecimal.ZERO;
        int tcount = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ShopCartRsp item = mAdapter.getData().get(i);
            if (type == 2) {
                if (item.isSelect == 1) {
                    tcount += item.getNum();
                    // The price is parsed from its String.valueOf text, so the decimal digits are
                    // used rather than the double's binary expansion, which new BigDecimal(double)
                    // would carry.
                    money = money.add(new BigDecimal(String.valueOf(item.getGoods_price())).multiply(BigDecimal.valueOf(item.getNum())));
                }
            } else {
                // Flags are written before the redraw at the end so the checkboxes show the new
                // state.
                item.isSelect = select;
                if (select == 1) {
                    tcount += item.getNum();
                    money = money.add(new BigDecimal(String.valueOf(item.getGoods_price())).multiply(BigDecimal.valueOf(item.getNum())));
                }
            }
        }

        tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", money.toPlainString(), getString(R.string.m_red4), 18, true));
        // The checkout label shows the total quantity, not the number of distinct items.
        tvAllTotal.setText("去结算(" + tcount + ")");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the current page with 10 rows per page. On the first page the server list replaces
     * the adapter data, and later pages append to it.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        // This is captured when the request is sent. The callbacks below read page again when the
        // response arrives.
        final boolean isFirstPage = (page == 1);
        RetrofitFactory.getInstance()
                .getShoplist(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<ShopCartRsp>>(mEmptyLayout, isFirstPage, getActivity()) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ShopCartRsp>>> info) {
                        if (page == 1) {//第一次加载
                            if (!RxStringUtil.isListEmpty(info.getData().list)) {
                                mAdapter.setNewData(info.getData().list);
                                // A first page shorter than 10 rows means no later page exists, so
                                // load-more is turned off and shown as ended.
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
                            if (!RxStringUtil.isListEmpty(info.getData().list)) {
                                mAdapter.addData(info.getData().list);
                                mAdapter.loadMoreComplete();
                            } else {
                                // An empty later page marks the end of the list.
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // The swipe layout is re-enabled here because onLoadMoreRequested disables
                        // it while a later page is loading.
                        if (swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ShopCartRsp>>> info) {
                        if (swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Undoes the page++ from onLoadMoreRequested so the next load-more asks
                        // for the same page again.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }

                });

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resets the totals and the select-all label, because the reloaded items replace the old
        // selection state.
        tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", getString(R.string.m_red4), 18, true));
        tvAllTotal.setText("去结算(0)");
        tvAll.setText("全选");
        tvAll.setBackground(getResources().getDrawable(R.drawable.text_bg_round));
        page = 1;
        // Load-more stays off until the first-page response decides from the row count whether to
        // enable it.
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows means the first page was already short, so no request is made. With
        // 10 or more rows, page rises from 1 to 2 and swipe refresh is blocked until that response
        // arrives.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
        } else {
            //禁止刷新
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData();
        }
    }


    /**
     * 修改数量
     */
    private void commitData(Map<String, String> map) {
        // Sends a changed quantity. The success callback is empty because selectType has already
        // updated the item and the totals locally.
        RetrofitFactory.getInstance()
                .editShopCart(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> info) {

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> info) {
                        if (info != null) {
                            RxToast.showToast(info.getMsg());
                        }
                    }
                });
    }

    /**
     * 删除购物车
     */
    private void commitDelData(String card_id, int type) {
        // Type 1 deletes by the given cart ids, 2 clears the cart and 3 favorites with logInsert
        // and a fixed "1". Any other type falls back to the delete request built first. Success
        // reloads from page 1.
        Observable<BaseBeanRsp<String>> dataObservable = RetrofitFactory.getInstance().delShopCart(card_id);
        if (type == 2) {
            //清空
            dataObservable = RetrofitFactory.getInstance().clearShopCart();
        } else if (type == 3) {
            //收藏
            dataObservable = RetrofitFactory.getInstance().logInsert(card_id, "1");
        }
        dataObservable.compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(getActivity(), getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> info) {
                        RxToast.showToast(getContext().getString(R.string.operation_success));
                        onRefresh();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> info) {
                        if (info != null) {
                            RxToast.showToast(info.getMsg());
                        }
                    }

                });
    }


    /**
     * type is the new quantity reported by the adapter row. For an item at quantity 2 that reports
     * 3, num becomes 3, the total rises by one unit price, and num=3 is sent with that item's
     * goods and cart ids. An unchanged quantity sends nothing.
     */
    @Override
    public void selectType(int pos, int type) {
        ShopCartRsp item = mAdapter.getData().get(pos);
        if (item.getNum() != type) {
            RxLogUtils.e("position-->>" + pos);
            item.setNum(type);
            setDataStatus(2, 2);

            Map<String, String> map = new HashMap<>();
            map.put("goods_id", item.getGoods_id());
            map.put("cart_id", item.getCart_id());
            map.put("num", type + "");
            commitData(map);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both the address screen and the confirmation screen are started with request code 1, so
        // RESULT_OK from either one reloads the cart.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getEventId()) {
            case 100003:
                // page is not reset here, so if it is above 1 the response takes the append branch
                // rather than replacing the list.
                loadData();
                break;
            case 100004:
                // 清空数据
                tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", getString(R.string.m_red4), 18, true));
                tvAllTotal.setText("去结算(0)");
                tvAll.setText("全选");
                tvAll.setBackground(getResources().getDrawable(R.drawable.text_bg_round));
                // Clearing the data locally drops the rows without a server call, and the totals
                // above are zeroed to match.
                mAdapter.setNewData(null);

                break;
            case 100008:

                // Refreshes only when a user is logged in, which matches the login check in
                // initViews.
                if (AndroidApplication.getInstance().getUserInfo() != null) {
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }
}
