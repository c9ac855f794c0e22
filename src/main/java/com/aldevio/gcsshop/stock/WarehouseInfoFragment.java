/*
 * Shows two tabs of StockGoodsFragment pages for a single warehouse, with a tip line that follows
 * the selected tab. initViews reads the warehouse ids from the hosting activity's intent and
 * builds pages of type 0 and type 1. It then links the pager to the adapter and to the tab strip,
 * whose selection updates tabId and the tip text.
 */
package com.aldevio.gcsshop.stock;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseViewPagerAdapter;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class WarehouseInfoFragment extends BaseFragment {

    @BindView(R.id.vp_goods)
    ViewPager viewPager;
    @BindView(R.id.stl_switch)
    SlidingTabLayout slidingTabLayout;


    private BaseViewPagerAdapter viewPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The order of the titles matches the order of the pages: the first title belongs to the
     * type-0 page.
     */
    private String[] mTitle = {"库存", "日耗"};
    /**
     * A value of 0 selects the first tip text, and any other position selects the second.
     */
    private int tabId = 0;
    private String warehouseKeeperId = "";
    private String warehouseId = "";
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_warehouse_info;
    }

    @Override
    protected void initViews() {
        viewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), mTitle, fragments);
        // getStringExtra returns null when the extra is missing, which overwrites the empty-string
        // default.
        warehouseKeeperId = mActivity.getIntent().getStringExtra("WAREHOUSE_KEEPER_ID");
        warehouseId = mActivity.getIntent().getStringExtra("WAREHOUSE_ID");
        fragments.add(StockGoodsFragment.newInstance(0, warehouseId));
        fragments.add(StockGoodsFragment.newInstance(1, warehouseId));
        viewPager.setAdapter(viewPagerAdapter);
        // Runs after setAdapter because the tab strip reads its tab titles from the pager's
        // adapter.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabId = position;
                updateTipUI();
            }

            @Override
            public void onTabReselect(int position) {
                tabId = position;
                updateTipUI();
            }
        });
    }

    private void updateTipUI() {
        if (tabId == 0) {
            tvTip.setText("点击商品名称查看每日库存详情");
        } else {
            tvTip.setText("点击商品名称查看每日日耗详情");
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


}
