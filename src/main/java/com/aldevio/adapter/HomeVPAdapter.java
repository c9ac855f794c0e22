/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order.
 */
package com.aldevio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HomeVPAdapter extends FragmentPagerAdapter {

    private List<Fragment> fgList;

    public HomeVPAdapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        fgList = mList;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fgList.get(arg0);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages. getItem reads the list directly, so it needs a non-null
        // list and arg0 within range.
        return fgList != null ? fgList.size() : 0;
    }

}
