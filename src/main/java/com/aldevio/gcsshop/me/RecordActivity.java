/*
 * Shows the user's records in two tabs, each a RecordFragment given tag "1" or "2", inside a
 * ViewPager linked to a SlidingTabLayout. The title-bar button toggles select-all for the visible
 * tab, with a separate label kept per tab. The adapter's setPrimaryItem tracks the visible
 * fragment and position and calls setMyTitle, so the button shows the label stored for that tab.
 * An optional "iswho" extra picks the starting tab.
 */
package com.aldevio.gcsshop.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的记录页面
 */
public class RecordActivity extends BaseActivity {

    @BindView(R.id.tl_4)
    SlidingTabLayout tl4;

    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed by page position in getPageTitle, so its order must match mFragments.
     */
    private String[] mTitles = {"收藏记录", "浏览记录"};

    private MyPagerAdapter mAdapter;
    private RecordFragment recordFragment;
    private RecordFragment recordFragment2;
    private int position = 0;
    /**
     * Button label per tab (title1 for tab 0, title2 for any other), kept so switching tabs
     * restores each tab's own state.
     */
    public String title1 = "全选", title2 = "全选";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_record;
    }

    @Override
    protected void initViews() {
        setBaseTitle("我的记录");
        setBaseAddText(true, "全选", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position that setPrimaryItem last stored in the adapter.
                position = mAdapter.position;
                if (position == 0) {
                    // Example: on tab 0 showing "全选", a tap stores "取消" and calls
                    // setDataStatus(1); the next tap restores "全选" and setDataStatus(0).
                    if ("全选".equals(title1)) {
                        title1 = "取消";
                        setBaseAddText(true, title1, 0);
                        ((RecordFragment) mAdapter.currentFragment).setDataStatus(1);
                    } else {
                        title1 = "全选";
                        ((RecordFragment) mAdapter.currentFragment).setDataStatus(0);
                    }
                    setBaseAddText(true, title1, 0);
                } else {
                    if ("全选".equals(title2)) {
                        title2 = "取消";
                        ((RecordFragment) mAdapter.currentFragment).setDataStatus(1);
                    } else {
                        title2 = "全选";
                        ((RecordFragment) mAdapter.currentFragment).setDataStatus(0);
                    }
                    setBaseAddText(true, title2, 0);
                }
            }
        });
        // getCount reads mFragments when asked, so both fragments added below are visible once
        // setAdapter runs.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), this);
        recordFragment = new RecordFragment();
        Bundle mBundle1 = new Bundle();
        mBundle1.putString("tag", "1");
        recordFragment.setArguments(mBundle1);
        mFragments.add(recordFragment);

        recordFragment2 = new RecordFragment();
        Bundle mBundle2 = new Bundle();
        mBundle2.putString("tag", "2");
        recordFragment2.setArguments(mBundle2);
        mFragments.add(recordFragment2);

        //跳转页面
        String position = getIntent().getStringExtra("iswho");

        vp.setAdapter(mAdapter);
        tl4.setViewPager(vp);

        //在添加Fragment之后，指定要加载Pager
        if (!TextUtils.isEmpty(position)) {
            // A non-numeric extra throws NumberFormatException; for example "1" opens the second
            // tab, and this must come after setAdapter.
            int who = Integer.parseInt(position);
            vp.setCurrentItem(who);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    //动态加载标题
    public void setMyTitle(int position) {
        if (position == 0) {
            setBaseAddText(true, title1, 0);
        } else {
            setBaseAddText(true, title2, 0);
        }
    }

    /**
     * Serves the fragments and titles from the activity's lists and reports the primary page back
     * to the activity.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public int position;
        public Context context;
        public Fragment currentFragment;

        /**
         * The context is later cast to RecordActivity, so it has to be that activity.
         */
        public MyPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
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

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this whenever the primary page is set, so the button label follows
            // tab changes.
            currentFragment = (Fragment) object;
            this.position = position;
            ((RecordActivity) context).setMyTitle(position);
            super.setPrimaryItem(container, position, object);
        }
    }
}
