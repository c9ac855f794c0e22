/*
 * Shows a two-tab swipeable screen. The first tab's fragment receives the launching intent's
 * "title" and "id" extras as arguments, and the second is created without arguments. The tab strip
 * follows a ViewPager whose adapter serves the fragments and titles in list order. Every time the
 * screen resumes, it asks the server for the message list and swaps the title-bar button icon
 * between the message icon and the dot icon, depending on the "is_allread" flag. Tapping that
 * button opens ProjectMessageListActivity.
 */
package com.aldevio.gcsshop.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.aldevio.bean.response.ProjectMessageRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import me.jessyan.autosize.utils.LogUtils;

public class StockActivity extends BaseActivity {
    @BindView(R.id.tl_4)
    SlidingTabLayout tl4;
    @BindView(R.id.vp)
    ViewPager vp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Page titles are looked up by position, so this array needs at least as many entries as
     * mFragments has pages; otherwise getPageTitle throws.
     */
    private String[] mTitles = {"本地仓库", "云帆平台仓库"};


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_record;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("库存系统");
        // Starts with the message icon; loadData replaces it with the dot icon once the server
        // reports unread messages.
        setBaseFavBtnVisibile(true, R.drawable.img_message,true);
        setBaseFavBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(StockActivity.this, ProjectMessageListActivity.class);
            }
        });

        LocalWarehouseFragment localWarehouseFragment = new LocalWarehouseFragment();
        Bundle bundle = new Bundle();
        // Missing extras come through as null values in the bundle, so the fragment must cope with
        // a null title or id.
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("id", getIntent().getStringExtra("id"));
        localWarehouseFragment.setArguments(bundle);
        mFragments.add(localWarehouseFragment);
        mFragments.add(new SupplyWarehouseFragment());
        // The adapter is set on the pager before setViewPager, because the tab strip reads the
        // page count and titles from the adapter.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tl4.setViewPager(vp);
    }

    private MyPagerAdapter mAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from the message list refreshes
        // the icon.
        loadData();
        LogUtils.e("onResume-->>");
    }


    private void loadData() {
        RetrofitFactory.getInstance().getMessageList()
                .compose(RxSchedulers.<BaseBeanRsp<ProjectMessageRsp>>compose(this))
                .subscribe(new BaseObserver<ProjectMessageRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectMessageRsp> projectMessageRsp) {
                        if (projectMessageRsp.getData() != null) {
                            // Only the exact string "1" counts as all read; any other value,
                            // including null, shows the dot icon.
                            if ("1".equals(projectMessageRsp.getData().getIs_allread())) {
                                setBaseFavBtnVisibile(true, R.drawable.img_message, true);

                            } else {
                                setBaseFavBtnVisibile(true, R.drawable.img_dot, true);
                            }
                        }
                        // Called on both the success and the empty path, so the base class's swipe
                        // state is updated whichever way the request ends.
                        setSwipeLayoutStatus();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectMessageRsp> projectMessageRsp) {
                        setSwipeLayoutStatus();
                    }
                });
    }

    /**
     * Reads the outer mFragments and mTitles lists; the fragments are added once in initViews and
     * are never rebuilt here.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
