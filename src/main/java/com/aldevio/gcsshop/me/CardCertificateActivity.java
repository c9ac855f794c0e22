/*
 * Shows coupons in four tabs over a ViewPager, one CardCertificateFragment per title. Each
 * fragment gets its index ("0" to "3") as the "tag" argument. A fragment reports its total back
 * through CardCertificateDataListener, and setTotalDiscountCoupon rewrites the first tab's title
 * with that count.
 */
package com.aldevio.gcsshop.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 卡券
 */

public class CardCertificateActivity extends BaseActivity implements CardCertificateDataListener {
    @BindView(R.id.tl_4)
    SlidingTabLayout tl4;
    @BindView(R.id.vp)
    ViewPager vp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are indexed by page position, so their order must match the fragments added in
     * initViews; index 0 is overwritten with a count.
     */
    private String[] mTitles = {
            "全部", "未使用", "已使用", "已过期"
    };
    private MyPagerAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_record;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("优惠券");

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("tag", i + "");
            CardCertificateFragment fragment = new CardCertificateFragment();
            fragment.setArguments(bundle);
            fragment.setListener(this);
            mFragments.add(fragment);
        }
        vp.setAdapter(mAdapter);
        tl4.setViewPager(vp);
    }

    @Override
    public void setTotalDiscountCoupon(int total) {
        // A total of 7 turns the first title into 全部(7); notifyDataSetChanged makes the tab strip
        // show the new text.
        mTitles[0] = "全部(" + total + ")";
        tl4.notifyDataSetChanged();
    }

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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * FragmentPagerAdapter can hand back a fragment the FragmentManager already holds, such as
         * one restored after recreation, rather than the one in mFragments. The listener is
         * therefore set again on whichever instance comes back.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof CardCertificateFragment) {
                ((CardCertificateFragment) item).setListener(CardCertificateActivity.this);
            }
            return item;
        }
    }
}
