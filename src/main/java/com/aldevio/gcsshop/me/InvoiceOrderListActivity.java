/*
 * Shows two tabs of InvoiceOrderFragment in a ViewPager driven by a SlidingTabLayout. initViews
 * sets the header, whose title icon opens InvoiceHelpActivity and whose text action opens
 * CustomerServiceHomeActivity. It then builds one fragment per entry of mTitles and only then
 * attaches the adapter and tab strip. The adapter reads mFragments and mTitles by the same
 * position, so the two must stay the same length and order.
 */
package com.aldevio.gcsshop.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.invoice.InvoiceOrderFragment;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class InvoiceOrderListActivity extends BaseActivity {

    @BindView(R.id.tl_4)
    SlidingTabLayout tl4;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels; each index matches the fragment at the same index in mFragments.
     */
    private String[] mTitles = {"可开票订单", "已开票"};
    MyPagerAdapter mAdapter;
    @BindView(R.id.tv_frag_title)
    TextView tvFragTitle;
    @BindView(R.id.tv_frag_add)
    TextView tvFragAdd;
    @BindView(R.id.img_frag_fav)
    ImageView imgFragFav;
    @BindView(R.id.img_frag_fav2)
    ImageView imgFragFav2;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_order_list;
    }

    @Override
    protected void initViews() {
        setBaseTitle("申请发票", R.drawable.ic_notice);
        setBaseTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(InvoiceOrderListActivity.this, InvoiceHelpActivity.class);
            }
        });
        setBaseAddText(true,"联系客服",R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(InvoiceOrderListActivity.this, CustomerServiceHomeActivity.class);
            }
        });
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < mTitles.length; i++) {
            InvoiceOrderFragment fragment = new InvoiceOrderFragment();
            Bundle bundle = new Bundle();
            // The first tab (i = 0) gets is_invoice false and the second gets true, so each
            // fragment knows which list it shows.
            bundle.putBoolean("is_invoice", i != 0);
            fragment.setArguments(bundle);

            mFragments.add(fragment);
        }

        // Set after the loop so getCount already sees both fragments when the pager first asks.
        vp.setAdapter(mAdapter);
        tl4.setViewPager(vp);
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

        /**
         * Returns the prebuilt instance; FragmentPagerAdapter keeps created fragments in the
         * manager, so this is asked for a position only when none exists there yet.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
