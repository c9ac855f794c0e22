/*
 * Shows an order list as eight tabbed pages. initViews builds one OrderFragment per title and
 * gives each a "tag" argument. It hands them to a pager adapter that reads the shared mFragments
 * and mTitles lists, then links the ViewPager to the sliding tab strip. An optional "iswho" intent
 * extra picks the starting page by index.
 */
package com.aldevio.gcsshop.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.tl_4)
    SlidingTabLayout tl4;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_frag_title)
    TextView tvFragTitle;
    @BindView(R.id.tv_frag_add)
    TextView tvFragAdd;
    @BindView(R.id.img_frag_fav)
    ImageView imgFragFav;
    @BindView(R.id.img_frag_fav2)
    ImageView imgFragFav2;
    MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Each title's position fixes its page index and therefore its tag, and mFragments is filled
     * to the same length.
     */
    private String[] mTitles = {"全部", "待付款","待发货", "待收货", "待评价", "已完成", "售后/退款","待审核"};
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        String isWho = getIntent().getStringExtra("iswho");
        setBaseTitle("订单");
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        OrderFragment fragment = null;
        for (int i = 0; i < mTitles.length; i++) {
            fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            // Tags map as follows: index 0 gets an empty string, indexes 1 to 6 get "0" to "5",
            // and the last index 7 gets "7". For example, "待评价" at index 4 gets "3".
            if (i == mTitles.length-1) {
                bundle.putString("tag", "7");
            } else if (i == 0) {
                bundle.putString("tag", "");
            } else {
                bundle.putString("tag", (i-1) + "");
            }
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Fragments are added before the adapter is set, so getCount already returns eight when
        // the pager first lays out.
        vp.setAdapter(mAdapter);
        tl4.setViewPager(vp);
        // iswho must be a decimal page index. A non-numeric value makes parseInt throw
        // NumberFormatException, while ViewPager clamps an out-of-range number into range.
        if (!TextUtils.isEmpty(isWho))
            vp.setCurrentItem(Integer.parseInt(isWho));
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * All fragments are held in mFragments. FragmentPagerAdapter calls getItem only when the
     * FragmentManager does not already hold that page's fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by the same index as getItem, so mTitles and mFragments must stay
            // the same length.
            return mTitles[position];
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
