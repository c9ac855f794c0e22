/*
 * Searches products by a keyword and shows the results in a two-column grid with pull-to-refresh
 * and paged load-more. The keyword comes from the "text" extra or from the search box. The filter
 * and sort popups write into one shared query map, and each change goes through onRefresh, which
 * resets to page 1 and calls loadData. loadData adds paging and title to that map, requests the
 * product list, and either replaces or appends adapter data. Each committed keyword is appended to
 * the history stored under "HISTORYLIST", which SearchHistoryActivity also reads and writes.
 */
package com.aldevio.gcsshop.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.FilterPopupWindow;
import com.aldevio.view.GridSpacingItemDecoration;
import com.aldevio.view.SortingPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * @描述 搜索页面
 */

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_del)
    TextView tvDel;


    private HomeHotListAdapter homePageAdapter;

    /**
     * Search history read from storage in initViews; each committed search is appended and the
     * whole list is saved back under the same key.
     */
    private List<String> list;
    /**
     * Index of the sort option chosen last, handed to each new SortingPopup so it marks the
     * current choice.
     */
    private int sposition = 0;
    /**
     * Last committed keyword, reused by refresh and load-more; typing alone changes nothing until
     * the search button is pressed.
     */
    private String search = "";
    private FilterPopupWindow popupWindow;
    /**
     * Query parameters shared by every request: filter results are merged in, sorting writes order
     * and order_rule, and loadData overwrites page, pagesize and title. No shown code removes a
     * key, so filter and sort choices carry over into later searches.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        toplayout.setVisibility(View.GONE);
        String text = getIntent().getStringExtra("text");
        imgClean.setVisibility(View.VISIBLE);
        homePageAdapter = new HomeHotListAdapter();
        swipeLayoutCommon.setOnRefreshListener(this);
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        homePageAdapter.setOnLoadMoreListener(this, rvContent);
        rvContent.setAdapter(homePageAdapter);
        list = new ArrayList<>();
        popupWindow = new FilterPopupWindow(this, "");
        List<String> data = (List<String>) RxSPUtils.readObject("HISTORYLIST");
        if (!RxStringUtil.isListEmpty(data)) {
            list.addAll(data);
        }
        rvContent.addItemDecoration(new GridSpacingItemDecoration(2, RxDisplayUtils.dp2px(this, 5), true));
        homePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProduceInfoRsp bean = homePageAdapter.getData().get(position);
                RxCommonGoIntent.goCsIntent(SearchActivity.this, CommodityDetailsActivity.class, "id", bean.getId());
            }
        });
        setEditListener();
        // Opened with a keyword, the box is filled with the cursor at its end and the first load
        // calls loadData directly, so page is not reset to 1 here as onRefresh would do.
        if (!TextUtils.isEmpty(text)) {
            search = text;
            editSearch.setText(text);
            editSearch.setSelection(text.length());
            loadData(text);
        }

    }

    private void setEditListener() {
        //搜索框的文本变化实时监听
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 1) {
                    imgClean.setVisibility(View.GONE);
                } else {
                    imgClean.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.mybtnback, R.id.tv_search, R.id.img_clean, R.id.tv_sort, R.id.tv_del})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.mybtnback:
                finish();
                break;
            case R.id.tv_search:
                search = editSearch.getText().toString();
                // An empty box only shows a toast; history and query stay untouched.
                if (TextUtils.isEmpty(search)) {
                    RxToast.showToast("请输入内容后操作！");
                    return;
                }
                // Appended with no duplicate check, then the whole list is saved;
                // SearchHistoryActivity removes duplicates when it reads the list.
                list.add(search);
                RxSPUtils.saveObject((Serializable) list, "HISTORYLIST");
                onRefresh();
                break;
            case R.id.img_clean:
                editSearch.setText("");
                break;

            case R.id.tv_sort:
                // The arrow points up while the sort popup is open; the popup's dismiss listener
                // puts the down arrow back.
                tvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_shop_top_arrow, 0);//画在右边
                tvSort.setCompoundDrawablePadding(8);
                showPupup();
                break;
            case R.id.tv_del:
                // The listener is set again on every open. A null or empty selection is ignored;
                // otherwise its entries are merged into map and results reload from page 1.
                popupWindow.showPopupWindow(50, 0);
                popupWindow.setOnBtnListener(new FilterPopupWindow.OnBtnListener() {

                    @Override
                    public void select(Map<String, String> m) {
                        if (m != null && m.size() > 0) {
                            map.putAll(m);
                            onRefresh();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds a new sort popup on each call. Picking an item records its index, shows its label,
     * writes its HomeTopInfo id and type as order and order_rule, and reloads from page 1.
     */
    private void showPupup() {
        final SortingPopup sortingPopup = new SortingPopup(this);
        sortingPopup.setSelectPos(sposition);
        sortingPopup.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sposition = position;
                sortingPopup.dismiss();
                tvSort.setText(adapter.getData().get(position).toString());
                HomeTopInfo info = (HomeTopInfo) adapter.getData().get(position);
                map.put("order", info.id);
                map.put("order_rule", info.type);
                onRefresh();
            }
        });
        sortingPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_shop_down_arrow, 0);//画在右边
                tvSort.setCompoundDrawablePadding(RxDisplayUtils.dp2px(SearchActivity.this, 8));
            }
        });
        sortingPopup.setAlignBackground(true);
        sortingPopup.showPopupWindow(tvSort);
    }


    /**
     * Requests one page for text with the shared map. requestPage holds page as it was at send
     * time so the reply can be matched against it later.
     */
    private void loadData(String text) {
        map.put("page", page + "");
        map.put("pagesize", "10");
        map.put("title", text);
        final int requestPage = page;
        final boolean isFirstPage = requestPage == 1;
        RetrofitFactory.getInstance().getProduceData(map)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<ProduceInfoRsp>>(mEmptyLayout, isFirstPage, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> resp) {
                        // A response for a page that is no longer the current one is dropped.
                        if (requestPage != page) {
                            // Example: page 3 is loading when the user pulls to refresh; page
                            // becomes 1, the page 3 reply arrives with requestPage 3 and returns
                            // here.
                            return;
                        }
                        // Page 1 replaces the grid. A full page of 10 keeps load-more on; a short
                        // one, say 7 items, means no further page, so load-more is switched off
                        // and marked ended.
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(resp.getData().list)) {
                                homePageAdapter.setNewData(resp.getData().list);
                                if (homePageAdapter.getData().size() < 10) {
                                    homePageAdapter.setEnableLoadMore(false);
                                    homePageAdapter.loadMoreEnd();
                                } else {
                                    homePageAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page clears results left over from an earlier
                                // search.
                                if (homePageAdapter.getData().size() > 0) {
                                    homePageAdapter.setNewData(null);
                                }
                            }
                        } else {
                            if (!RxStringUtil.isListEmpty(resp.getData().list)) {
                                homePageAdapter.addData((Collection<ProduceInfoRsp>) resp.getData().list);
                                homePageAdapter.loadMoreComplete();
                            } else {
                                homePageAdapter.loadMoreEnd();
                            }
                        }
                        // Pull-to-refresh is enabled again here, undoing the disabling done in
                        // onLoadMoreRequested.
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> resp) {
                        if (swipeLayoutCommon == null) {
                            return;
                        }
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Takes back the increment from onLoadMoreRequested so the next load-more
                        // asks for the same page: an empty reply for page 3 leaves page at 2, and
                        // the next request goes to 3 again.
                        if (page > 1)
                            page--;
                        homePageAdapter.loadMoreComplete();
                    }
                });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRefresh() {
        // Load-more is off while page 1 loads, so reaching the bottom cannot advance page
        // meanwhile; the success handler turns it back on when page 1 is full.
        page = 1;
        homePageAdapter.setEnableLoadMore(false);
        loadData(search);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 items in total means the first page was already short, so there is nothing
        // more to fetch.
        if (homePageAdapter.getData().size() < 10) {
            homePageAdapter.setEnableLoadMore(false);
        } else {
            // Pull-to-refresh is off while the next page loads, so a refresh cannot reset page
            // mid-request.
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData(search);
        }
    }
}
