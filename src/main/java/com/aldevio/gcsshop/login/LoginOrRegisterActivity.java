/*
 * Shows the entry screen that offers password login or registration, and closes itself once a
 * successful login elsewhere posts message event 100003. The EventBus subscription is opened in
 * initViews and closed in onDestroy, so the two calls must stay paired.
 */
package com.aldevio.gcsshop.login;

import android.view.View;

import butterknife.OnClick;

import com.aldevio.bean.response.MessageEvent;
import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginOrRegisterActivity extends BaseActivity {

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.mybtnback})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                RxCommonGoIntent.goIntent(LoginOrRegisterActivity.this, LoginPassActivity.class);
                break;
            case R.id.tv_register:
                RxCommonGoIntent.goIntent(LoginOrRegisterActivity.this, RegisterActivity.class);
                break;

            case R.id.mybtnback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initViews() {
        // The layout supplies its own back button (mybtnback), and the base title bar is hidden.
        toplayout.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // LoginPassActivity and RegisterActivity post this id as a sticky event after a successful
        // login, so this screen leaves the back stack once the user is signed in.
        if (event.getEventId() == 100003) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

}
