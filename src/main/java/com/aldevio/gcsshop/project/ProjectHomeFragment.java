/*
 * Home screen for tender listings, with a fixed header holding a search box and a city selector.
 * Below it, a RecyclerView shows a scrolling header with a category grid and a more link, followed
 * by a paged project list. initViews wires every view, then loads the categories once and page 1
 * of projects. Search, city change and pull-to-refresh all reset to page 1 through onRefresh, and
 * scrolling to the bottom increments page. keyword, city and page are shared state that
 * loadProjects reads when it builds each request, so they must be set before it is called.
 */
package com.aldevio.gcsshop.project;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.bean.response.ProjectCategoryRsp;
import com.aldevio.bean.response.ProjectRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 招标信息首页fragment
 */
public class ProjectHomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views live inside the inflated header layouts, not the fragment's own layout, so they
     * are found by hand in initViews instead of by annotation.
     */
    EditText etSearch;
    TextView tvCity;
    TextView tvMore;
    RecyclerView rvProjectCategory;

    @BindView(R.id.rv_content)
    RecyclerView rvProject;

    @BindView(R.id.content_container_header)
    LinearLayout layoutFixedHeader;

    /**
     * Filter values sent with every list request; city stays empty until a city other than 全国 is
     * picked.
     */
    private String city = "";
    private String keyword = "";
    private final ProjectCategoryAdapter projectCategoryAdapter = new ProjectCategoryAdapter();
    private final ProjectListAdapter projectListAdapter = new ProjectListAdapter();

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_swipe;
    }

    @Override
    protected void initViews() {

        // Inflated with the RecyclerView's parent for layout params but not attached; it is added
        // to the list adapter as a header, so it scrolls with the items.
        View headerView = getLayoutInflater().inflate(R.layout.layout_project_list_header, (ViewGroup) rvProject.getParent(), false);//头部View

        //固定头
        View fixedTopView = getLayoutInflater().inflate(R.layout.layout_project_list_fixed_header, layoutFixedHeader, true);
        etSearch = fixedTopView.findViewById(R.id.et_search);
        etSearch.setFocusableInTouchMode(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action triggers a reload and is consumed by returning
                // true; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.getText().toString();
                    //根据关键字刷新页面
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        tvCity = fixedTopView.findViewById(R.id.tv_location);
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //热门城市
                List<HotCity> hotCities = new ArrayList<>();
                // The hot-city list and the located city both hold the 全国 entry, so that choice is
                // always on offer; any pick is handled by changeCity.
                hotCities.add(new HotCity("全国", "全国", ""));

                CityPicker mCityPicker = CityPicker.from(ProjectHomeFragment.this);//activity或fragment
                mCityPicker.setHotCities(hotCities);

                //设置定位城市
                mCityPicker.setLocatedCity(new LocatedCity("全国", "全国", ""));
                mCityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        changeCity(data.getName());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                }).show();
            }
        });

        tvMore = headerView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxCommonGoIntent.goCsIntent(mActivity, ProjectListActivity.class, "CITY", city);
            }
        });
        rvProjectCategory = headerView.findViewById(R.id.rv_project_category);
        //项目分类
        projectCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectCategoryRsp item = projectCategoryAdapter.getData().get(position);

                // The category key is sent as a String built by concatenation, together with its
                // display name and the current city filter.
                RxCommonGoIntent.goCsIntent3(mActivity, ProjectListActivity.class, "CITY", city, "TYPE_NAME", item.getItem(), "TYPE", item.getKey() + "");
            }
        });
        rvProjectCategory.setAdapter(projectCategoryAdapter);
        // Four columns; the spacing decoration uses the same column count with 13dp gaps, so both
        // numbers must change together.
        rvProjectCategory.setLayoutManager(new GridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false));
        rvProjectCategory.addItemDecoration(new GridSpacingItemDecoration(4, RxDisplayUtils.dp2px(mActivity, 13), true));

        projectListAdapter.addHeaderView(headerView);
        projectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ProjectRsp item = projectListAdapter.getData().get(position);

                // The id is converted to a String because ProjectDetailsActivity reads the extra
                // with getStringExtra.
                RxCommonGoIntent.goCsIntent(mActivity, ProjectDetailsActivity.class, ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, String.valueOf(item.getId()));

            }
        });
        rvProject.setAdapter(projectListAdapter);
        rvProject.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvProject.setPadding(RxDisplayUtils.dp2px(mActivity, 15), RxDisplayUtils.dp2px(mActivity, 10), RxDisplayUtils.dp2px(mActivity, 15), 0);


        swipeLayoutCommon.setOnRefreshListener(this);
        // Load-more is tied to rvProject, so the adapter calls onLoadMoreRequested when the list
        // scrolls to its end.
        projectListAdapter.setOnLoadMoreListener(this, rvProject);

        // Categories and the first page are requested one after the other without waiting, so
        // their replies can arrive in either order.
        loadProjectCategories();

        loadProjects();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    //加载招标分类
    private void loadProjectCategories() {
        RetrofitFactory.getInstance().getProjectCategoryList()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<ProjectCategoryRsp>>(getActivity(), getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<ProjectCategoryRsp>> bean) {
                        if (!RxStringUtil.isListEmpty(bean.getData())) {
                            projectCategoryAdapter.setNewData(bean.getData());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<ProjectCategoryRsp>> bean) {

                    }
                });
    }

    //加载最新招标信息
    private void loadProjects() {

        HashMap<String, String> map = new HashMap<>();
        // The page number is captured when the request is built, and onHandleSuccess drops any
        // reply whose page no longer matches. Example: load-more sends page 3, the user then pulls
        // to refresh so page becomes 1, and the late page 3 reply is ignored.
        final int requestPage = page;
        map.put("page", "" + page);
        map.put("keyword", keyword);
        map.put("city", city);

        RetrofitFactory.getInstance().getProjectList(map)
                .compose(com.aldevio.common.RxSchedulers.compose(null))
                .subscribe(new BaseObserver<List<ProjectRsp>>(mActivity, getString(R.string.del)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<ProjectRsp>> bean) {

                        hideLoading();
                        if (requestPage != page) return;

                        // Page 1 replaces the list contents, while any later page appends to them.
                        if (page == 1) {
                            if (!RxStringUtil.isListEmpty(bean.getData())) {

                                projectListAdapter.setNewData(bean.getData());

                                //不足一页时不再加载更多
                                if (projectListAdapter.getData().size() < 10) {
                                    // A first page with fewer than 10 items, for example 7, is
                                    // treated as the last page, so load-more is disabled and the
                                    // end marker is shown. A page of 10 or more turns load-more
                                    // back on after onRefresh disabled it.
                                    projectListAdapter.setEnableLoadMore(false);
                                    projectListAdapter.loadMoreEnd();
                                } else {
                                    projectListAdapter.setEnableLoadMore(true);
                                }

                            } else {

                                // An empty first page shows the empty state and clears rows left
                                // over from an earlier search or city filter.
                                showEmpty();
                                if (projectListAdapter.getData().size() > 0) {
                                    projectListAdapter.setNewData(null);
                                }
                            }
                        } else {
                            if (!RxStringUtil.isListEmpty(bean.getData())) {

                                projectListAdapter.addData(bean.getData());
                                projectListAdapter.loadMoreComplete();

                            } else {
                                // An empty later page ends paging, so no further load-more
                                // requests are made.
                                projectListAdapter.loadMoreEnd();
                            }
                        }

                        // Guards against a null refresh layout; otherwise it stops the spinner and
                        // re-enables pull-to-refresh, which onLoadMoreRequested disables while a
                        // next page loads.
                        if (swipeLayoutCommon == null)
                            return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<ProjectRsp>> bean) {

                        if (bean != null)
                            RxToast.showToast(bean.getMsg());

                        // A failed load-more rolls page back, so the next scroll to the bottom
                        // asks for the same page again: for example, 3 drops to 2 and the retry
                        // requests 3.
                        if (page > 1)
                            page--;

                        if (swipeLayoutCommon == null)
                            return;
                        swipeLayoutCommon.setRefreshing(false);
                        swipeLayoutCommon.setEnabled(true);
                        projectListAdapter.loadMoreComplete();
                        showEmpty();

                    }
                });

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Resets paging and turns load-more off so a bottom scroll cannot request page 2 while
        // page 1 reloads; the page 1 reply turns it back on when it holds 10 or more items.
        page = 1;

        projectListAdapter.setEnableLoadMore(false);//禁止加载更多
        loadProjects();
    }

    //滚动到底部加载更多
    @Override
    public void onLoadMoreRequested() {

        // Fewer than 10 loaded items means the first page was already short, so no request is made
        // and load-more stays off.
        if (projectListAdapter.getData().size() < 10) {

            projectListAdapter.setEnableLoadMore(false);
        } else {

            // Pull-to-refresh is disabled during load-more so the two cannot run together; the
            // loadProjects callbacks re-enable it.
            swipeLayoutCommon.setEnabled(false);

            page++;
            loadProjects();
        }
    }

    /**
     * 切换城市
     *
     * @param city
     */
    private void changeCity(String city) {
        tvCity.setText(city);
        // 全国 is shown in the label but stored as an empty city, the same value the field starts
        // with.
        if ("全国".equals(city))
            this.city = "";
        else
            this.city = city;

        onRefresh();
    }
}
