/*
 * Hosts two login pages in a view pager driven by a tab layout: the password fragment at index 0
 * and the verify-code fragment at index 1. initViews builds both fragments and hands them to
 * LoginPagerAdapter. Selecting a tab jumps the pager to the same index without animation. When
 * page 1 is selected, the verify-code fragment is asked to load its image captcha, which it does
 * only the first time.
 */
package com.aldevio.gcsshop.login;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.container) CustomViewPager container;
  @BindView(R.id.tab_layout_login) TabLayout tabLayout;

  private List<Fragment> fragments = new ArrayList<>();
  private LoginPagerAdapter adapter;

  private LoginByPasswordFragment loginByPasswordFragment;
  private LoginByVerifyCodeFragment loginByVerifyCodeFragment;


  @Override protected void updateViews(boolean isRefresh) {

  }

  @Override protected void initViews() {
    showTopBackground();

    // The listener passed to the base class simply finishes this activity.
    setBaseAddListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    loginByPasswordFragment = new LoginByPasswordFragment();
    loginByVerifyCodeFragment = new LoginByVerifyCodeFragment();

    // The order of these adds fixes the page indices; onPageSelected below assumes the verify-code
    // fragment sits at index 1.
    fragments.add(loginByPasswordFragment);
    fragments.add(loginByVerifyCodeFragment);

    adapter = new LoginPagerAdapter(getSupportFragmentManager(), fragments);

    tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        //切换Viewpager
        container.setCurrentItem(tab.getPosition(), false);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      // Reselecting a tab applies its page again, the same way a fresh selection does.
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        container.setCurrentItem(tab.getPosition(), false);
      }
    });

    container.setAdapter(adapter);
    container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // refreshCaptcha fetches only on its first call, so swiping back and forth to this page
        // does not reload the image.
        if (position == 1) {
          loginByVerifyCodeFragment.refreshCaptcha();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected int attachLayoutRes() {
    return R.layout.activity_login;
  }
}
