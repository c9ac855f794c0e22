/*
 * Signs a user in with phone number and password. On success it stores the returned user info,
 * notifies other screens and finishes with RESULT_OK. The title bar's extra text opens
 * LoginActivity for a result, and when that screen reports RESULT_OK this activity also finishes,
 * so both login routes leave through the same exit. Clicks on the forget and login views arrive
 * through onClickListener. login checks the two inputs, sends them as a map and handles the reply
 * through BaseObserver callbacks.
 */
package com.aldevio.gcsshop.login;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.Const;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPassActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.et_cipher)
    EditText etCipher;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pass_login;
    }

    @Override
    protected void initViews() {
        setBaseTitle("账号密码登录");

        setBaseAddText(true, "验证码登录", 0);

        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is matched in onActivityResult.
                RxCommonGoIntent.goIntentForResult(LoginPassActivity.this, LoginActivity.class, 1);
            }
        });
    }

    @OnClick({R.id.tv_forget, R.id.tv_login})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                RxCommonGoIntent.goIntent(LoginPassActivity.this, ForgetCilpherActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed, so a field that holds only spaces counts as empty and stops the
        // request with a toast.
        String mobile = editPhone.getText().toString().trim();
        String password = etCipher.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            RxToast.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请输入密码");
            return;
        }

        // These two keys are the request parameters passed to pwdlogin.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);

        RetrofitFactory.getInstance().pwdlogin(map)
                .compose(RxSchedulers.compose(LoginPassActivity.this))
                .subscribe(new BaseObserver<CommonInfo<UserInfoRsp>>(LoginPassActivity.this, "登录") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<UserInfoRsp>> rsp) {
                        // A success reply without data leaves the screen open and shows nothing.
                        if (rsp.getData() != null) {
                            RxToast.showToast(LoginPassActivity.this.getString(R.string.login_success));
                            // The user info is stored under the key LoginDate, the same key
                            // RegisterActivity writes, and Const.USERID is reset to an empty
                            // string.
                            RxSPUtils.saveObject(rsp.getData().userinfo, "LoginDate");
                            Const.USERID = "";
                            // The event is sticky, so a subscriber that registers after this post
                            // still receives event 100003; LoginOrRegisterActivity finishes on it.
                            EventBus.getDefault().postSticky(new MessageEvent(100003));
                            LoginPassActivity.this.setResult(RESULT_OK);
                            LoginPassActivity.this.finish();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<UserInfoRsp>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });

    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
