package com.aldevio.gcsshop.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldevio.common.BaseViewPagerAdapter;

import java.util.List;

/**
 * 登录页的两页：0 密码登录，1 验证码登录
 */
public class LoginPagerAdapter extends BaseViewPagerAdapter {

    public LoginPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, new String[]{"密码登录", "验证码登录"}, fragments);
    }
}
