package com.aldevio.gcsshop.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 登录页的两页：0 密码登录，1 验证码登录
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"密码登录", "验证码登录"};

    private List<Fragment> fragments;

    public LoginPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : "";
    }
}
