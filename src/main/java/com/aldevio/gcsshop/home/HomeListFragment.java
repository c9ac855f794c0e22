/*
 * Shows the shop's home screen: a two-column product grid whose header holds a banner, a category
 * grid, an image strip, a horizontal product strip, a notice flipper and shortcut tiles. initViews
 * builds the header through addHeadView, which also starts the header requests, and then asks for
 * the first page of the main grid. Each request goes through RetrofitFactory with
 * RxSchedulers.compose(this) and handles its result in the observer's success or empty callback.
 * The inherited page counter is shared by both product requests: pull-to-refresh resets it and
 * load-more advances it. Taps open an activity directly, go to login when no user info is stored,
 * or are handed to the host through OnClickCallBack.
 */
package com.aldevio.gcsshop.home;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.aldevio.adapter.HomeGridAdapter;
import com.aldevio.adapter.HomeHotListAdapter;
import com.aldevio.adapter.HomeImgAdapter;
import com.aldevio.adapter.HomeListAdapter;
import com.aldevio.bean.response.AdvInfoRsp;
import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CouponRsp;
import com.aldevio.bean.response.NoticeRsp;
import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.me.MessageActivity;
import com.aldevio.gcsshop.stock.StoreHomeActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.Const;
import com.aldevio.utils.GlideImageLoader;
import com.aldevio.utils.PublicUtils;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.CouponDialog;
import com.aldevio.view.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Passes itself as the grid's load-more listener, the swipe layout's refresh listener and the
 * banner's click listener, so those three callbacks below are driven by the widgets.
 */
public class HomeListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnBannerListener {

    private List<String> homeListInfoRsps;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private HomeListAdapter homePageAdapter;
    private ConstraintLayout viewStockLayout;
    private ConstraintLayout viewProjectLayout;
    private ConstraintLayout layoutInvite;
    private Banner banner;
    RecyclerView rv_grid;
    RecyclerView rv_grid_img;
    RecyclerView rv_type;
    private HomeGridAdapter homeGridAdapter;
    private HomeHotListAdapter homeHotListAdapter;
    /**
     * Holds the adverts from the last non-empty type "1" response. OnBannerClick indexes it by
     * banner position, so it must keep the same order as the image URLs given to the banner.
     */
    private List<AdvInfoRsp> list;
    /**
     * Set to this in initViews so the advert observer can pass the fragment, not the anonymous
     * observer, as the banner listener.
     */
    private HomeListFragment currentFragment;
    /**
     * Set by setMyClickListener. Category taps check it for null, while the invite and project
     * taps call it directly.
     */
    private OnClickCallBack listener;
    private HomeImgAdapter mAdapter;
    private ViewFlipper vfNotice;
    private TextView tvNotice;

    /**
     * Lets the hosting screen handle taps that leave this fragment's own navigation: a category
     * id, the project tile and the invite tile.
     */
    public interface OnClickCallBack {
        void onViewCategory(String id);

        void onViewProject();

        void onShare();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * 首页搜索框展示
     */
    @Override
    protected void initViews() {
       showSearchBar();
        showImgFav(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(getActivity(), SearchHistoryActivity.class);
            }
        });
        showImgFav2(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AndroidApplication.getInstance().getUserInfo() != null) {
                    RxCommonGoIntent.goIntent(getActivity(), MessageActivity.class);
                }else {
                    RxCommonGoIntent.goIntent(getActivity(), LoginActivity.class);
                }
            }
        });

        homeListInfoRsps = new ArrayList<>();
        currentFragment = this;
        // Two columns, matching the span count of the spacing decoration added below.
        rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homePageAdapter = new HomeListAdapter();
        swipeLayoutCommon.setOnRefreshListener(this);

        // Must run before the hot-list click listener is set further down, because addHeadView is
        // where homeHotListAdapter is created.
        addHeadView();
        // Makes the adapter call onLoadMoreRequested when the grid scrolls to its end.
        homePageAdapter.setOnLoadMoreListener(this, rvContent);
        rvContent.addItemDecoration(new GridSpacingItemDecoration(2, RxDisplayUtils.dp2px(mActivity, 5), true, true));
        rvContent.setAdapter(homePageAdapter);

        homePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProduceInfoRsp produceInfoRsp = homePageAdapter.getData().get(position);
                RxCommonGoIntent.goCsIntent(getActivity(), CommodityDetailsActivity.class, "id", produceInfoRsp.getId());
            }
        });

        homeHotListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProduceInfoRsp produceInfoRsp = homeHotListAdapter.getData().get(position);
                RxCommonGoIntent.goCsIntent(getActivity(), CommodityDetailsActivity.class, "id", produceInfoRsp.getId());
            }
        });

        // Type "3" adds hot=1 to the query and fills the main grid at the current page.
        loadData("3");

    }

    private void showMyDialog(){
        CouponDialog dialog = new CouponDialog();
        dialog.show(getChildFragmentManager(),"CouponDialog");
    }

    /**
     * Inflates the header with rvContent's parent for layout params but without attaching it,
     * because homePageAdapter adds it as a header view. It wires the header's views and creates
     * its three adapters, then starts the featured, category, two advert and notice requests.
     */
    private void addHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.fg_home_head, (ViewGroup) rvContent.getParent(), false);
        viewStockLayout = headView.findViewById(R.id.layoutViewStock);
        viewStockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AndroidApplication.getInstance().getUserInfo() != null) {
                    RxCommonGoIntent.goIntent(getActivity(), StoreHomeActivity.class);
                }else {
                    RxCommonGoIntent.goIntent(getActivity(), LoginActivity.class);
                }

            }
        });

        layoutInvite = headView.findViewById(R.id.layout_invite);
        layoutInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare();
            }
        });

        viewProjectLayout = headView.findViewById(R.id.layout_view_project);
        viewProjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewProject();
            }
        });

        //BANNER轮播
        banner = headView.findViewById(R.id.banner);
        banner.setDelayTime(4000);

        //类型分类
        rv_grid = headView.findViewById(R.id.rv_grid_content);
        //热销详情
        rv_type = headView.findViewById(R.id.rv_type);
        // Categories use four columns with scrolling handed to the outer grid.
        rv_grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_grid.setNestedScrollingEnabled(false);
        rv_grid.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));

        // Horizontal linear manager used only by the image strip.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);

        //图片推荐
        rv_grid_img = headView.findViewById(R.id.rv_grid_img);
        rv_grid_img.setLayoutManager(manager);
        rv_grid_img.setNestedScrollingEnabled(false);


        // Horizontal strip that shows the featured products from loadData("4").
        rv_type.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_type.setNestedScrollingEnabled(false);

        banner.setVisibility(View.VISIBLE);
        banner.updateBannerStyle(0);


        homeGridAdapter = new HomeGridAdapter();
        homeHotListAdapter = new HomeHotListAdapter(R.layout.item_goods_horizontal);
        mAdapter = new HomeImgAdapter();

        rv_grid.setAdapter(homeGridAdapter);
        rv_type.setAdapter(homeHotListAdapter);
        rv_grid_img.setAdapter(mAdapter);

        headView.findViewById(R.id.tv_carefully_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both "more" links open CullingActivity and differ only in the title and id
                // extras they pass.
                RxCommonGoIntent.goCsIntent2(getActivity(), CullingActivity.class, "title", "精选", "id", "3");
            }
        });
        headView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goCsIntent2(getActivity(), CullingActivity.class, "title", "热销", "id", "2");
            }
        });


        homeGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClasslfyRsp classlfyRsp = homeGridAdapter.getData().get(position);
                // The host may not have registered a callback yet, so category taps are dropped
                // until it does.
                if (listener != null) {
                    listener.onViewCategory(classlfyRsp.getId());
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvInfoRsp infoRsp = mAdapter.getData().get(position);
                // PublicUtils.getGoIntent builds the destination from the advert's side and value.
                // A null intent means there is nothing to open, so the tap does nothing.
                Intent intent = PublicUtils.getGoIntent(getActivity(), infoRsp.side, infoRsp.getValue());
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        homePageAdapter.addHeaderView(headView);

        // Type "4" adds featured=1, and its result fills the horizontal strip, not the main grid.
        loadData("4");
        getTypeIconData();
        getAdvData("1");
        getAdvData("2");


        vfNotice= headView.findViewById(R.id.vf_notice);
        vfNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AndroidApplication.getInstance().getUserInfo() != null) {
                    RxCommonGoIntent.goIntent(getActivity(), MessageActivity.class);
                }else {
                    RxCommonGoIntent.goIntent(getActivity(), LoginActivity.class);
                }
            }
        });
        loadHomeNoticeList();


    }

    /**
     * 获取首页公告
     */
    private void loadHomeNoticeList() {
        // Replaces the flipper's children with one text view per notice title and starts flipping.
        // An empty response shows a single placeholder line instead.
        RetrofitFactory.getInstance().getHomeNoticeList()
                .compose(RxSchedulers.<BaseBeanRsp<List<NoticeRsp>>>compose(this))
                .subscribe(new BaseObserver<List<NoticeRsp>>(getActivity(),"加载"){
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<NoticeRsp>> rsp) {
                        // A success that carries an empty list leaves the current children and
                        // flipping state as they are.
                        if (!RxStringUtil.isListEmpty(rsp.getData())) {
                            List<NoticeRsp> infors = rsp.getData();
                            // Clears the old children so that a repeated load replaces the notices
                            // rather than appending to them.
                            vfNotice.removeAllViews();
                            for (NoticeRsp infor:infors) {
                                TextView tv = new TextView(mActivity);
                                tv.setTextColor(mActivity.getResources().getColor(R.color.m_black));
                                tv.setTextSize(12);
                                tv.setText(infor.getTitle());
                                vfNotice.addView(tv);
                            }
                            vfNotice.startFlipping();
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<NoticeRsp>> rsp) {
                        vfNotice.removeAllViews();
                        TextView tv = new TextView(mActivity);
                        tv.setTextColor(mActivity.getResources().getColor(R.color.m_black));
                        tv.setTextSize(12);
                        tv.setText("暂无");
                        vfNotice.addView(tv);
                        // Flipping is stopped because only the single placeholder child remains.
                        vfNotice.stopFlipping();
                    }
                });
    }

    /**
     * Requests up to 10 products from the inherited page. Type "4" only replaces the featured
     * strip, and only when the list is non-empty. Any other type drives the main grid's paging and
     * the refresh state. Example: page 2 returning 6 items appends them and completes the load,
     * while page 2 returning none ends load-more.
     */
    private void loadData(String type) {
        Map<String, String> option = new HashMap<>();
        option.put("page", page + "");
        option.put("pagesize", "10");

        if ("4".equals(type)) {
            option.put("featured", "1");
        }
        if ("3".equals(type)) {
            option.put("hot", "1");
        }
        RetrofitFactory.getInstance().getProduceData(option)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<ProduceInfoRsp>>(getActivity(), getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> rsp) {
                        if ("4".equals(type)) {
                            if (!RxStringUtil.isListEmpty(rsp.getData().list)) {
                                homeHotListAdapter.setNewData(rsp.getData().list);
                            }
                        } else {
                            // On the first page a short result ends paging. With 7 items,
                            // load-more is disabled and marked ended; with 10 items it is enabled
                            // again, which undoes the disabling done in onRefresh.
                            if (page == 1) {
                                if (!RxStringUtil.isListEmpty(rsp.getData().list)) {
                                    homePageAdapter.setNewData(rsp.getData().list);
                                    if (homePageAdapter.getData().size() < 10) {
                                        homePageAdapter.setEnableLoadMore(false);
                                        homePageAdapter.loadMoreEnd();
                                    } else {
                                        homePageAdapter.setEnableLoadMore(true);
                                    }
                                } else if (homePageAdapter.getData().size() > 0) {
                                    // An empty first page clears the items left from an earlier
                                    // load, and only when there are any.
                                    homePageAdapter.setNewData(null);
                                }
                            } else {
                                if (!RxStringUtil.isListEmpty(rsp.getData().list)) {
                                    homePageAdapter.addData(rsp.getData().list);
                                    homePageAdapter.loadMoreComplete();
                                } else {
                                    homePageAdapter.loadMoreEnd();
                                }
                            }
                            // Stops the refresh spinner and re-enables pull-to-refresh, which
                            // onLoadMoreRequested turned off while the page loaded.
                            swipeLayoutCommon.setRefreshing(false);
                            swipeLayoutCommon.setEnabled(true);
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ProduceInfoRsp>>> rsp) {
                        // Only the main-grid request resets the refresh and load-more state. An
                        // empty featured response is ignored.
                        if ("3".equals(type)) {
                            // Returns early when the inherited swipe layout is null, before any of
                            // its methods are called.
                            if (swipeLayoutCommon == null) {
                                return;
                            }
                            swipeLayoutCommon.setRefreshing(false);
                            swipeLayoutCommon.setEnabled(true);
                            homePageAdapter.loadMoreComplete();
                        }
                    }

                });
    }

    /**
     * Fills the category grid with the server list and always appends a local "全部分类" entry with id
     * "999333" and a drawable, so the grid has at least that entry even when the server sends
     * none. Its id reaches onViewCategory like any other.
     */
    private void getTypeIconData() {
        RetrofitFactory.getInstance().getHomelist(7)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<ClasslfyRsp>>(getActivity(), getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>> rsp) {
                        List<ClasslfyRsp> classlfyRsps = new ArrayList<>();
                        if (!RxStringUtil.isListEmpty(rsp.getData().list)) {
                            classlfyRsps.addAll(rsp.getData().list);
                        }
                        ClasslfyRsp classlfyRsp = new ClasslfyRsp();
                        classlfyRsp.setId("999333");
                        classlfyRsp.images = R.drawable.ic_all_goods_category;
                        classlfyRsp.setName("全部分类");
                        classlfyRsps.add(classlfyRsp);
                        homeGridAdapter.setNewData(classlfyRsps);
                    }

                    // An empty response changes nothing, so the grid keeps its previous entries.
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>> rsp) {
                    }

                });
    }

    private void loadCoupon(){
        // Sends Const.LOGINTYPE as the request parameter. After any success it is cleared, so
        // later calls send the cleared value.
        RetrofitFactory.getInstance().getCoupon(Const.LOGINTYPE+"")
                .compose(RxSchedulers.<BaseBeanRsp<CouponRsp>>compose(this))
                .subscribe(new BaseObserver<CouponRsp>(getActivity(),getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CouponRsp> rsp) {
                        if(!TextUtils.isEmpty(Const.LOGINTYPE)) {
                            Const.LOGINTYPE="";
                        }
                        // The dialog appears only when data is present and its count is positive.
                        if(rsp.getData() != null && rsp.getData().num>0){
                            showMyDialog();
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CouponRsp> rsp) {
                        if(rsp != null) {
                            LogUtils.e(rsp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint");
        // Runs the coupon check when the fragment becomes visible after it is already resumed.
        // onResume covers the opposite order, and both require stored user info.
        if(isVisibleToUser && isResumed() && AndroidApplication.getInstance().getUserInfo() != null) {
            loadCoupon();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume");

        // Runs the check on resume when the fragment is already marked visible to the user.
        if(getUserVisibleHint() && AndroidApplication.getInstance().getUserInfo() != null) {
            loadCoupon();
        }
    }

    /**
     * 首页消息  是否展示小圆点
     *
     * @param count
     */
    public void setImgdot(int count) {
        // A positive count shows the message dot. Zero or a negative count hides it.
        if (count > 0) {
            showImgDot(true);
        } else {
            showImgDot(false);
        }

    }

    @Override
    protected void updateViews(boolean isVisibleToUser) {
    }

    /**
     * 首页banner 图片
     *
     * @param s
     */
    private void getAdvData(final String s) {
        // Advert type "1" feeds the banner, and any other value feeds the image strip. A non-empty
        // list shows the target and an empty list hides it. Null data leaves both unchanged, and
        // an empty response only shows the server message as a toast.
        RetrofitFactory.getInstance().getTypeAdv(s)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>>>compose(this))
                .subscribe(new BaseObserver<CommonInfo<List<AdvInfoRsp>>>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>> rsp) {
                        if (rsp.getData() != null) {
                            if (!RxStringUtil.isListEmpty(rsp.getData().list)) {
                                if ("1".equals(s)) {
                                    List<String> bannerInfo = new ArrayList<>();
                                    banner.setVisibility(View.VISIBLE);
                                    list = rsp.getData().list;
                                    for (int i = 0; i < rsp.getData().list.size(); i++) {
                                        // Builds one URL per advert in list order, so a banner
                                        // position equals the index into list.
                                        bannerInfo.add(StringUtils.getUrl(rsp.getData().list.get(i).getImage()));
                                    }

                                    // Clicks come back to OnBannerClick on this fragment through
                                    // currentFragment.
                                    banner.setImages(bannerInfo)
                                            .setImageLoader(new GlideImageLoader())
                                            .setOnBannerListener(currentFragment)
                                            .start();
                                } else {
                                    mAdapter.setNewData(rsp.getData().list);
                                    rv_grid_img.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if ("1".equals(s)) {
                                    banner.setVisibility(View.GONE);
                                } else {
                                    mAdapter.setNewData(null);
                                    rv_grid_img.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Reloads every header section and both product lists. page is reset to 1 before the product
     * requests so both ask for the first page, and load-more stays off until the first page's
     * success re-enables it.
     */
    @Override
    public void onRefresh() {
        getAdvData("2");
        getAdvData("1");
        getTypeIconData();
        page = 1;
        homePageAdapter.setEnableLoadMore(false);
        loadData("4");
        loadData("3");
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 items means the first page was already short, so there is nothing more to
        // fetch.
        if (homePageAdapter.getData().size() < 10) {
            homePageAdapter.setEnableLoadMore(false);
        } else {
            // Pull-to-refresh is turned off while the next page loads, so a refresh cannot reset
            // page mid-request. loadData turns it back on.
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData("3");
        }
    }

    @Override
    public void OnBannerClick(int position) {

        // Uses the banner position directly as an index into the advert list stored by getAdvData.
        AdvInfoRsp infoRsp = this.list.get(position);

        Intent intent = PublicUtils.getGoIntent(getActivity(), infoRsp.side, infoRsp.getValue());
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void setMyClickListener(OnClickCallBack listener) {
        this.listener = listener;
    }
}
