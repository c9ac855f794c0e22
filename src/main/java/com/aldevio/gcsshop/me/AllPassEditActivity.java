/*
 * Sends the user to a password screen, with one row for the login password and one for the payment
 * password. On each tap it reads the current user and opens an edit screen when the matching flag
 * is "1", or a set-up screen otherwise. Clicks reach onClickListener through the binding class,
 * and initViews only sets the title.
 */
package com.aldevio.gcsshop.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.login.EditLoginPassActivity;
import com.aldevio.gcsshop.login.SetCipherActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;

public class AllPassEditActivity extends BaseActivity{
    @BindView(R.id.tv_location)
    TextView tvLocation;

    private String imgUrl;
    private UserInfoRsp userInfo;
    @Override
    protected void initViews() {
        setBaseTitle("密码修改");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.rl_ewm,R.id.rl_phone})
    protected void onClickListener(View view) {
        // User info is read on each tap, so a password set meanwhile counts; if it is null, both
        // rows do nothing.
        userInfo = AndroidApplication.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.rl_ewm:
                if (null!=userInfo){
                    // Calling equals on the "1" literal means a null flag counts as no password
                    // and opens the set-up screen without failing.
                    if ("1".equals(userInfo.getIspwd())){
                       RxCommonGoIntent.goIntent(this, EditLoginPassActivity.class);
                    } else {
                        RxCommonGoIntent.goIntent(this, SetCipherActivity.class);
                    }
                }
                break;
            case R.id.rl_phone:
                if (null!=userInfo){
                    // This follows the same rule as the login row, but the payment flag is read
                    // straight from the field ispaypwd.
                    if ("1".equals(userInfo.ispaypwd)){
                        RxCommonGoIntent.goIntent(this, EditPayPasswordActivity.class);
                    } else {
                        RxCommonGoIntent.goIntent(this, PayPasswordActivity.class);
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected int attachLayoutRes() {
        // This layout must contain rl_ewm, rl_phone and tv_location, or the binding throws when it
        // looks them up.
        return R.layout.activity_pass_edit;
    }
}
