package com.aldevio.gcsshop.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldevio.common.BaseViewPagerAdapter;

import java.util.List;

/**
 * The two pages of the login screen: 0 password login, 1 SMS code login.
 */
public class LoginPagerAdapter extends BaseViewPagerAdapter {

    public LoginPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, new String[]{"密码登录", "验证码登录"}, fragments);
    }
}
