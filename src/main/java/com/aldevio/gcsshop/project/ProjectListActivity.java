/*
 * Shows a searchable, filterable list of projects that loads one page at a time, with filters for
 * amount range, category, city and a keyword typed into the search box. Each filter change or
 * search stores its value in a field and calls onRefresh, which resets to page 1 and runs
 * loadProjects. That method sends all current filter fields as request parameters, so these fields
 * hold the shared query state. Load-more raises the page and reuses the same request, and the
 * response handler compares the page captured at request time to drop replies from an outdated
 * request. Category options arrive separately through loadProjectTypes, and intent extras can
 * preset the picker city, the category and its label.
 */
package com.aldevio.gcsshop.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.PopupAdapter;
import com.aldevio.bean.response.HomeTopInfo;
import com.aldevio.bean.response.ProjectCategoryRsp;
import com.aldevio.bean.response.ProjectRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.repository.ProvinceRepository;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.view.SortingPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ProjectListActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys read in initViews. A missing extra leaves the matching value empty.
     */
    public static final String EXTRA_KEY_CITY = "CITY";
    public static final String EXTRA_KEY_TYPE = "TYPE";
    public static final String EXTRA_KEY_TYPE_NAME = "TYPE_NAME";

    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.tv_project_amount)
    TextView tvProjectAmount;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.tv_province)
    TextView tvCity;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Holds the rows on screen. Page-1 replies replace its data and later pages append to it, and
     * onLoadMoreRequested compares its size against the threshold of 10.
     */
    private final ProjectListAdapter mAdapter = new ProjectListAdapter();
    private final ProvinceRepository provinceRepository = new ProvinceRepository(this);
    /**
     * Each popup adapter is built once in initViews around its filter list. filterProjectTypes
     * starts empty and is only filled by loadProjectTypes after its adapter already exists.
     */
    private PopupAdapter projectAmountAdapter;
    private PopupAdapter projectTypeAdapter;
    private List<HomeTopInfo> filterProjectAmounts;
    private List<HomeTopInfo> filterProjectTypes;

    /**
     * Position of the chosen entry in each filter list, passed to the popup so it can mark the
     * selection. projectTypeIndex can also be set from the intent type once the categories load.
     */
    private int projectAmountIndex = 0;
    private int projectTypeIndex = 0;
    /**
     * Query values sent by loadProjects. The "all" entries of each filter set an empty string, and
     * so does picking the nationwide city.
     */
    private String keyword = "";
    private String city = "";
    /**
     * Only set when the intent carries a city name. It is passed to the city picker as the located
     * city, with empty strings for the other two constructor arguments.
     */
    private LocatedCity locationCity;
    private String type = "";
    private String typeName = "";
    private String money = "";


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {

        // Extras are read before any request, so the first loadProjects call already uses the
        // intent's category. The city extra only seeds the picker and leaves the city filter
        // empty.
        String location = getIntent().getStringExtra(ProjectListActivity.EXTRA_KEY_CITY);
        if (location != null) {
            locationCity = new LocatedCity(location, "", "");
        }
        String typeName = getIntent().getStringExtra(ProjectListActivity.EXTRA_KEY_TYPE_NAME);
        if (typeName != null) {
            this.typeName = typeName;
            tvProjectType.setText(this.typeName);
        } else {
            this.typeName = "";
        }
        String type = getIntent().getStringExtra(ProjectListActivity.EXTRA_KEY_TYPE);
        if (type != null) {
            this.type = type;
        } else {
            this.type = "";
        }
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action stores the keyword and reloads from page 1.
                // Returning true consumes that action, while any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.getText().toString();
                    onRefresh();
                    return true;
                }
                return false;
            }
        });

        starParseData();

        // Amount entries. When one is picked, its type becomes the money parameter, so the
        // 10万-100万 entry sends "100000-1000000" and the first entry sends an empty string.
        filterProjectAmounts = new ArrayList<>();
        filterProjectAmounts.add(new HomeTopInfo("全部金额", "", ""));
        filterProjectAmounts.add(new HomeTopInfo("10万以下", "", "0-100000"));
        filterProjectAmounts.add(new HomeTopInfo("10万-100万", "", "100000-1000000"));
        filterProjectAmounts.add(new HomeTopInfo("100万-1000万", "", "1000000-10000000"));
        filterProjectAmounts.add(new HomeTopInfo("1000万以上", "", "10000000-100000000"));
        projectAmountAdapter = new PopupAdapter(filterProjectAmounts);

        filterProjectTypes = new ArrayList<>();
        projectTypeAdapter = new PopupAdapter(filterProjectTypes);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int w = RxDisplayUtils.dp2px(this, 15);
        int h = RxDisplayUtils.dp2px(this, 10);
        recyclerView.setPadding(w, h, w, 0);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and the tapped project's id is
                // passed as a string under PROJECT_ID to the details screen.
                ProjectRsp rsp = mAdapter.getData().get(position);
                RxCommonGoIntent.goCsIntent(ProjectListActivity.this, ProjectDetailsActivity.class, "PROJECT_ID", String.valueOf(rsp.getId()));
            }
        });

        // Pull-to-refresh and load-more both call back into this activity's onRefresh and
        // onLoadMoreRequested.
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        // The project list and the category list are requested independently. The first list
        // request uses whatever type the intent supplied.
        loadProjects();
        loadProjectTypes();
    }

    @OnClick({R.id.tv_project_amount, R.id.tv_project_type, R.id.tv_province})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_project_amount:
                showMoneyPopup();
                break;
            case R.id.tv_project_type:
                showTypePopup();
                break;
            case R.id.tv_province:
                showCityPopup();

                break;
        }
    }

    /**
     * Builds a new picker on every click, with one hot entry for the whole country. Picking that
     * entry clears the city filter in changeCity, and any other pick filters by the city's name.
     */
    private void showCityPopup() {
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("全国", "全国", ""));
        CityPicker cityPicker = CityPicker.from(this);
        cityPicker.setHotCities(hotCities);
        if (locationCity != null) {
            cityPicker.setLocatedCity(locationCity);
        }
        cityPicker.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City data) {
                // Every 市 character is removed from the picked name, so a name ending in 市 is
                // shown and sent without it.
                changeCity(data.getName().replace("市", ""));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onLocate() {

            }
        }).show();
    }

    /**
     * The popup reuses projectTypeAdapter, so it lists whatever loadProjectTypes has added by the
     * time it opens, and nothing before that.
     */
    private void showTypePopup() {
        final SortingPopup sortingPopup = new SortingPopup(this, projectTypeAdapter);
        sortingPopup.setSelectPos(projectTypeIndex);
        sortingPopup.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the picked position and type, updates the label and reloads from page 1.
                // Choosing the first entry sets type to an empty string.
                HomeTopInfo item = (HomeTopInfo) adapter.getData().get(position);
                projectTypeIndex = position;
                type = item.type;
                sortingPopup.dismiss();
                tvProjectType.setText(item.title);
                onRefresh();
            }
        });
        sortingPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the label gets back its down arrow icon with 8dp of padding.
                tvProjectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                tvProjectType.setCompoundDrawablePadding(RxDisplayUtils.dp2px(ProjectListActivity.this, 8));
            }
        });
        sortingPopup.setAlignBackground(true);
        sortingPopup.showPopupWindow(tvProjectType);
    }

    private void showMoneyPopup() {
        final SortingPopup sortingPopup = new SortingPopup(this, projectAmountAdapter);
        sortingPopup.setSelectPos(projectAmountIndex);
        sortingPopup.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                projectAmountIndex = position;
                HomeTopInfo item = (HomeTopInfo) adapter.getData().get(position);
                sortingPopup.dismiss();
                tvProjectAmount.setText(item.title);
                // money gets the picked entry's range string, or an empty string for the
                // all-amounts entry.
                money = item.type;
                onRefresh();
            }
        });
        sortingPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvProjectAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                tvProjectAmount.setCompoundDrawablePadding(RxDisplayUtils.dp2px(ProjectListActivity.this, 8));
            }
        });
        sortingPopup.setAlignBackground(true);
        sortingPopup.showPopupWindow(tvProjectAmount);
    }

    /**
     * Fills filterProjectTypes. An all-categories entry with an empty type goes first, then one
     * entry per category, keyed by the category key as a string. An empty reply adds nothing, so
     * the type popup stays empty.
     */
    private void loadProjectTypes() {
        RetrofitFactory.getInstance()
                .getProjectCategoryList()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<ProjectCategoryRsp>>(this, getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<ProjectCategoryRsp>> stringBaseBeanRsp) {
                        if (!RxStringUtil.isListEmpty(stringBaseBeanRsp.getData())) {
                            filterProjectTypes.add(new HomeTopInfo("全部分类", "", ""));
                            for (ProjectCategoryRsp item : stringBaseBeanRsp.getData()) {
                                filterProjectTypes.add(new HomeTopInfo(item.getItem(), "", item.getKey() + ""));
                            }
                            // preselect the category passed in via the intent
                            for (int i = 0; i < filterProjectTypes.size(); i++) {
                                // Matches the intent's type so the popup marks it. With no intent
                                // type, type is empty and the first entry matches, giving index 0.
                                // If nothing matches, projectTypeIndex keeps its previous value,
                                // and if several match, the last one wins.
                                if (filterProjectTypes.get(i).type.equals(type)) {
                                    projectTypeIndex = i;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<ProjectCategoryRsp>> stringBaseBeanRsp) {

                    }
                });
    }

    /**
     * The label shows the picked name, but the nationwide entry sends an empty city. The list then
     * reloads from page 1.
     */
    private void changeCity(String name) {
        tvCity.setText(name);
        if ("全国".equals(name)) {
            city = "";
        } else {
            city = name;
        }
        onRefresh();
    }

    private void loadProjects() {

        Map<String, String> map = new HashMap<>();
        // The page is captured here so the reply can tell whether it still belongs to the latest
        // request.
        final int requestPage = page;
        map.put("page", page + "");
        map.put("keyword", keyword);
        map.put("city", city);
        map.put("type", type);
        map.put("money", money);

        RetrofitFactory.getInstance()
                .getProjectList(map)
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<List<ProjectRsp>>(this, getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<ProjectRsp>> stringBaseBeanRsp) {
                        hideLoading();
                        // Drops a stale reply. For example, if page 3 is loading and the user
                        // refreshes, page becomes 1, so the page-3 reply arrives with requestPage
                        // 3 ≠ 1 and is ignored, swipe state included.
                        if (requestPage != page) return;
                        // Page 1 replaces the list. Fewer than 10 items means there is no next
                        // page, so 7 items disable and end load-more, while 10 or more keep it
                        // enabled.
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(stringBaseBeanRsp.getData())) {
                                mAdapter.setNewData(stringBaseBeanRsp.getData());
                                if (mAdapter.getData().size() < 10) {
                                    mAdapter.setEnableLoadMore(false);
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page shows the empty state and clears any rows
                                // left from the previous query.
                                showEmpty();
                                if (mAdapter.getData().size() > 0) {
                                    mAdapter.setNewData(null);
                                }
                            }
                        } else {
                            // Later pages append their rows, and an empty page marks the end so no
                            // further page is requested.
                            if (!RxStringUtil.isListEmpty(stringBaseBeanRsp.getData())) {
                                mAdapter.addData(stringBaseBeanRsp.getData());
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Only a reply that is not stale reaches here. It stops the spinner and
                        // re-enables the pull-to-refresh that onLoadMoreRequested turned off while
                        // paging.
                        if (swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<ProjectRsp>> stringBaseBeanRsp) {
                        // Handles an empty response by stopping the spinner and re-enabling the
                        // swipe layout before ending load-more.
                        if (swipeLayoutCommon == null) return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        // Marking load-more ended stops further pages being requested.
                        mAdapter.loadMoreEnd();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Disabling load-more stops an append from starting while the new page 1 loads. The page-1
        // reply then decides whether load-more comes back on.
        page = 1;
        mAdapter.setEnableLoadMore(false);
        loadProjects();
    }

    @Override
    public void onLoadMoreRequested() {
        // A list shorter than 10 cannot have another page, so load-more is simply turned off.
        // Otherwise pull-to-refresh is disabled while the next page loads, and the reply to
        // loadProjects re-enables it.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
        } else {
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadProjects();
        }
    }


}
