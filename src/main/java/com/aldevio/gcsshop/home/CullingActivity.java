/*
 * Shows a two-column grid of products fetched ten at a time from getProduceData, using one reused
 * query map. initViews reads the screen's mode from the intent, sets up the adapter and filter
 * popup, then loads page 1. Sorting, filtering and pull-to-refresh each change the query state and
 * call onRefresh, which resets page to 1. Scrolling to the end calls onLoadMoreRequested, which
 * moves to the next page. A response is applied only if its page is still the current one, and a
 * page with fewer than ten items ends paging.
 */
package com.aldevio.gcsshop.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.HomeHotListAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.HomeTopInfo;
import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.view.FilterPopupWindow;
import com.aldevio.view.SortingPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * PS:分类精选逻辑处理
 */
public class CullingActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private HomeHotListAdapter homePageAdapter;
    private FilterPopupWindow popupWindow;

    /**
     * Index of the sort option chosen last, so a reopened sort popup shows it as selected.
     */
    private int sposition = 0;
    private String order = "default";
    private String order_rule = "";
    private String iswho = "";
    private String title = "";
    private String category_id = "";
    private String stag = "";

    /**
     * Reused across all requests: each loadData overwrites its keys, and keys it does not set
     * (such as filter values) stay in the map from earlier calls.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_culling_commodity;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        // The "id" extra is a mode code, not a product ID; loadData chooses its query parameters
        // from it.
        iswho = getIntent().getStringExtra("id");
        category_id = getIntent().getStringExtra("category_id");
        stag = getIntent().getStringExtra("stag");
        setBaseTitle(title);
        homePageAdapter = new HomeHotListAdapter();
        swipeLayoutCommon.setOnRefreshListener(this);
        homePageAdapter.setOnLoadMoreListener(this, rvContent);

        // Horizontal padding of 8dp on each side, converted to pixels.
        int paddings = (int) Utils.convertDpToPixel(8f);
        rvContent.setPadding(paddings, 0, paddings, 0);
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        rvContent.setAdapter(homePageAdapter);


        homePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //商品详情
                ProduceInfoRsp info = (ProduceInfoRsp) homePageAdapter.getData().get(position);
                RxCommonGoIntent.goCsIntent(CullingActivity.this, CommodityDetailsActivity.class,"id",info.getId());
            }
        });
        popupWindow = new FilterPopupWindow(this,stag);
        loadData();

    }

    @OnClick({R.id.tv_sort,R.id.tv_del})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_sort:
                // The arrow turns upward while the sort popup is open; the popup's dismiss
                // listener turns it back.
                tvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_shop_top_arrow, 0);
                tvSort.setCompoundDrawablePadding(RxDisplayUtils.dp2px(this, 8));
                showPupup();
                break;
            case R.id.tv_del:

                // The type is set again on each open so the popup matches the current stag, which
                // a filter selection clears.
                popupWindow.setType(stag);
                popupWindow.showPopupWindow(50, 0);
                popupWindow.setOnBtnListener(new FilterPopupWindow.OnBtnListener() {

                    @Override
                    public void select(Map<String, String> stfMap) {
                        // A null or empty selection changes nothing and sends no request.
                        if (stfMap != null && stfMap.size() > 0) {
                            // Clearing stag stops loadData from putting stag into the map again.
                            stag = "";
                            // Only the returned keys are overwritten; keys from earlier selections
                            // keep their values.
                            map.putAll(stfMap);
                            onRefresh();
                        }
                    }

                });
                break;

            default:
                break;
        }
    }

    private void loadData() {
        // pagesize is fixed at 10, which is the limit the paging checks compare against.
        map.put("page", page + "");
        map.put("pagesize", "10");
        map.put("order", order);
        map.put("order_rule", order_rule);
        if (!TextUtils.isEmpty(stag)) {
            map.put("stag", "" + stag);
        }
        // The mode codes are checked in order and only one branch applies. For example, iswho "4"
        // with category_id "12" sends coupon_id=12 and no category_id; any other code sends
        // category_id, or title when category_id is empty.
        if ("2".equals(iswho)) {
            map.put("hot", "1");
        } else if ("3".equals(iswho)) {
            map.put("featured", "1");
        } else if ("4".equals(iswho)) {
            map.put("coupon_id", category_id);
        } else {
            if (!TextUtils.isEmpty(category_id)) {
                map.put("category_id", category_id);
            } else {
                map.put("title", title);
            }
        }
        // The page is captured now so the response handler can compare it with page as it is when
        // the reply arrives.
        final int requestPage = page;
        // True only for page 1, which tells the observer that this load is a refresh and not a
        // load-more.
        boolean isrefresh = page == 1 ? true : false;
        RetrofitFactory.getInstance()
                .getProduceData(map)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<ProduceInfoRsp>>(mEmptyLayout, isrefresh, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> listBaseBeanRsp) {
                        // A response for a page that is no longer the current one is dropped.
                        if (requestPage != page) {
                            return;
                        }
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(listBaseBeanRsp.getData().list)) {
                                homePageAdapter.setNewData(listBaseBeanRsp.getData().list);

                                // A first page shorter than pagesize means there is nothing more,
                                // so load-more is switched off. With 7 items paging ends; with
                                // exactly 10 it stays on and another page is requested.
                                if (homePageAdapter.getData().size() < 10) {
                                    homePageAdapter.setEnableLoadMore(false);
                                    homePageAdapter.loadMoreEnd();
                                } else {
                                    homePageAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page clears any items still shown from an earlier
                                // query.
                                if (homePageAdapter.getData().size() > 0) {
                                    homePageAdapter.setNewData(null);
                                }
                            }
                        } else {
                            if (!RxStringUtil.isListEmpty(listBaseBeanRsp.getData().list)) {
                                homePageAdapter.addData(listBaseBeanRsp.getData().list);
                                homePageAdapter.loadMoreComplete();
                            } else {
                                // An empty later page marks the end of the list; the items already
                                // shown stay.
                                homePageAdapter.loadMoreEnd();
                            }
                        }
                        // The swipe layout is enabled again here because onLoadMoreRequested turns
                        // it off while a later page loads.
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> listBaseBeanRsp) {
                        // Returns early when the swipe layout is null, so nothing below runs
                        // against it.
                        if (swipeLayoutCommon == null) {
                            return;
                        }
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Ends the load-more state so the footer does not stay stuck in loading.
                        homePageAdapter.loadMoreComplete();
                    }
                });
    }

    private void showPupup() {
        // A new popup is built on each call; only sposition carries the choice from one opening to
        // the next.
        final SortingPopup sortingPopup = new SortingPopup(this);
        sortingPopup.setSelectPos(sposition);
        sortingPopup.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTopInfo info = (HomeTopInfo) adapter.getData().get(position);
                sposition = position;
                sortingPopup.dismiss();
                tvSort.setText(info.title);
                // The chosen option's id becomes the order value and its type becomes order_rule;
                // both are sent on the refresh that follows.
                order = info.id;
                order_rule = info.type;
                onRefresh();
            }
        });
        sortingPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_shop_down_arrow, 0);
                tvSort.setCompoundDrawablePadding(RxDisplayUtils.dp2px(CullingActivity.this, 8));
            }
        });
        sortingPopup.setAlignBackground(true);
        sortingPopup.showPopupWindow(tvSort);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes any reply still pending for a later page fail the page check
        // and be dropped.
        page = 1;
        // Load-more stays off during the refresh and comes back only if page 1 returns at least
        // ten items.
        homePageAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than ten items in total means the first page was already short, so no further page
        // is requested. With 20 items shown, page goes from 2 to 3.
        if (homePageAdapter.getData().size() < 10) {
            homePageAdapter.setEnableLoadMore(false);
        } else {
            // Pull-to-refresh is blocked while the next page loads and is allowed again when the
            // response is handled.
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData();
        }
    }
}
