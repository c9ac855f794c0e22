/*
 * Hosts two GoodsListInWarehouseFragment pages for one warehouse under a sliding tab bar and sends
 * the confirm button to the page on screen. initViews reads the TITLE, WAREHOUSE_KEEPER_ID and
 * WAREHOUSE_ID extras, builds pages 0 and 1 with them and links the pager to the tab layout. The
 * header action opens StockEditActivity.
 */
package com.aldevio.gcsshop.stock;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.GoodsAdapter;
import com.aldevio.bean.request.GoodsStoreRep;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseViewPagerAdapter;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存管理
 */
public class StockManagementActivity extends BaseActivity {
    private int topIndex = 0;
    private String title;
    private List<String> strings;
    private List<GoodsStoreRep> lists;
    private GoodsAdapter mAdapter;
    private List<ProjectmanagementRsp> projectMessageRsps;
    /**
     * Overwritten in initViews by the extra, which is null when the caller did not put it.
     */
    private String warehouseKeeperId = "0";
    private String warehouseId = "";

    @BindView(R.id.stl_switch)
    SlidingTabLayout slidingTabLayout;
    /**
     * Each fragment's position in this list matches its title in titles and its pager index;
     * onClickListener relies on that when it casts.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.vp_goods)
    ViewPager viewPager;
    private BaseViewPagerAdapter adapter;
    /**
     * One title per fragment, in the same order as fragments.
     */
    private final String[] titles = {"库存修改", "日耗上传"};
    /**
     * Set on tab taps only; onClickListener reads viewPager.getCurrentItem() instead, which also
     * follows swipes.
     */
    private int tabIndex = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_stock_management;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {
        setBaseTitle(getIntent().getStringExtra("TITLE"), TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
        setBaseAddText(true, "删除货品", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StockEditActivity is opened without extras.
                RxCommonGoIntent.goIntent(StockManagementActivity.this, StockEditActivity.class);
            }
        });
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        warehouseKeeperId = intent.getStringExtra("WAREHOUSE_KEEPER_ID");
        warehouseId = intent.getStringExtra("WAREHOUSE_ID");
        // Only the first argument differs between the two pages; the warehouse id, title and
        // keeper id are shared.
        fragments.add(GoodsListInWarehouseFragment.newInstance(0, warehouseId, title, warehouseKeeperId));
        fragments.add(GoodsListInWarehouseFragment.newInstance(1, warehouseId, title, warehouseKeeperId));
        adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // setViewPager needs the adapter to be set already, and it takes the tab titles from that
        // adapter.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
            }

            @Override
            public void onTabReselect(int position) {
                tabIndex = position;
            }
        });
    }

    @OnClick({R.id.tv_confirm})
    protected void onClickListener(View view) {
        // The cast holds because every entry in fragments is a GoodsListInWarehouseFragment; e.g.
        // on the second tab getCurrentItem() is 1, so editConfirm runs on the index-1 page.
        if (view.getId() == R.id.tv_confirm) {
            ((GoodsListInWarehouseFragment) fragments.get(viewPager.getCurrentItem())).editConfirm();
        }
    }
}
