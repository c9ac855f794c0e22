/*
 * Runs the settings screen. It restores the push switch from the stored "isChecked" preference,
 * shows the image cache size and the user's verification state, and sends each tapped row to its
 * screen or action. Toggling the switch writes "1" or "0" back to that preference and stops or
 * resumes JPush, so the stored value and the push state change together. Logout clears the user id
 * and the stored login data, tells other screens through a sticky EventBus event, then closes.
 */
package com.aldevio.gcsshop.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.Const;
import com.aldevio.utils.GlideCacheUtil;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @BindView(R.id.tv_remove)
    TextView tvRemove;

    @BindView(R.id.tv_auth)
    TextView tvAuth;

    @BindView(R.id.tv_qyauth)
    TextView tvQyauth;

    @BindView(R.id.layout_qyauth)
    LinearLayout layoutQyauth;

    private UserInfoRsp userInfo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set;
    }


    @Override
    protected void initViews() {
        setBaseTitle("设置");
        tvRemove.setText(GlideCacheUtil.getInstance().getCacheSize(this));

        // Only the exact string "1" restores the switch as on; "0", a missing key or any other
        // value shows it off.
        if ("1".equals(RxSPUtils.getString(this, "isChecked"))) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        userInfo = AndroidApplication.getInstance().getUserInfo();
        // With no user info, or an isperson other than "1", the label and the enterprise row stay
        // as the layout defines them.
        if (userInfo != null)
            if ("1".equals(userInfo.isperson)) {
                tvAuth.setText("已认证");
                layoutQyauth.setVisibility(View.VISIBLE);
            }
        // The listener is attached after the initial setChecked call, so restoring the saved state
        // neither rewrites the preference nor touches JPush; only a later change by the user does.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    RxSPUtils.putString(SettingActivity.this, "isChecked", "1");
                    setconfig(1);
                } else {
                    RxSPUtils.putString(SettingActivity.this, "isChecked", "0");
                    setconfig(0);
                }
            }
        });
    }

    /**
     * Type 0 stops JPush for the app context and every other value resumes it; the switch handler
     * passes 1 for on and 0 for off.
     */
    private void setconfig(int type) {
        if (type == 0) {
            JPushInterface.stopPush(AndroidApplication.getAppContext());
        } else {
            JPushInterface.resumePush(AndroidApplication.getAppContext());
        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @OnClick({R.id.layout_location, R.id.layout_auth, R.id.logout, R.id.layout_qyauth, R.id.layout_remove,
            R.id.layout_pass, R.id.layout_bankcard, R.id.layout_kp})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_location://位置
                RxCommonGoIntent.goIntent(this, LocationActivity.class);
                break;
            case R.id.layout_auth://个人认证
                RxCommonGoIntent.goIntent(this, PersonAuthActivity.class);
                break;
            case R.id.layout_qyauth://企业认证
                RxCommonGoIntent.goIntent(this, EnterpriseAuthActivity.class);
                break;
            // Clears both the Glide disk and memory caches, then shows "0M" directly instead of
            // measuring the size again.
            case R.id.layout_remove://清理
                GlideCacheUtil.getInstance().clearImageDiskCache(this);
                GlideCacheUtil.getInstance().clearImageMemoryCache(this);
                tvRemove.setText("0M");
                RxToast.showToast("清理完成");
                break;
            case R.id.layout_pass://修改密码
                RxCommonGoIntent.goIntent(this, AllPassEditActivity.class);
                break;
            case R.id.layout_bankcard:
                RxCommonGoIntent.goIntent(this, BankCardActivity.class);
                break;
            case R.id.layout_kp:
                RxCommonGoIntent.goIntent(this, DrawBillActivity.class);
                break;
            // USERID is emptied and the "LoginDate" cache entry deleted before the event is
            // posted, so any subscriber handling code 100004 runs after both are cleared. Posting
            // it sticky keeps the event for subscribers that register after this screen has
            // finished.
            case R.id.logout://退出登录
                Const.USERID = "";
                RxSPUtils.deleteDataCache("LoginDate");
                EventBus.getDefault().postSticky(new MessageEvent(100004));
                finish();
                break;
        }
    }
}
