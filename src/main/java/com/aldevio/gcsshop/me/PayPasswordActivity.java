/*
 * Lets the user set a payment password by typing it twice and submitting it through resetpaypwd.
 * Tapping tv_ok runs login, which checks both fields locally before any network call. On success
 * it marks the cached user info as having a payment password and saves it under the LoginDate key.
 * It then finishes with RESULT_OK so the calling screen can react.
 */
package com.aldevio.gcsshop.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */
public class PayPasswordActivity extends BaseActivity {

    /**
     * Despite its name, editPhone takes the new password (see the toast in login); etCipher takes
     * the confirmation.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.et_cipher)
    EditText etCipher;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_paypass;
    }

    @Override
    protected void initViews() {
        setBaseTitle("设置支付密码");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.tv_ok)
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                login();
                break;
        }
    }

    /**
     * Checks run in order: new password empty, confirmation empty, then mismatch, and each failure
     * shows a toast and sends nothing. Both values are trimmed first, so " 1234" and "1234 "
     * match, while "1234" against "1243" stops at the mismatch toast.
     */
    private void login() {

        String phone = editPhone.getText().toString().trim();
        String cipher = etCipher.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(cipher)) {
            RxToast.showToast("请输入确认密码");
            return;
        }

        if (!phone.equals(cipher)) {
            RxToast.showToast("新密码两次不一致！");
            return;
        }

        // The confirmed value is sent as newpassword; nothing from the screen fills oldpassword.
        Map<String, String> map = new HashMap<>();
        map.put("oldpassword", "");
        map.put("newpassword", phone);

        RetrofitFactory.getInstance()
                .resetpaypwd(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        // If no user info is loaded, the flag is not updated or saved, but the
                        // screen still shows success and finishes with RESULT_OK.
                        UserInfoRsp userInfoRsp = AndroidApplication.getInstance().getUserInfo();
                        if (userInfoRsp != null) {
                            userInfoRsp.ispaypwd = "1";
                            RxSPUtils.saveObject(userInfoRsp, "LoginDate");
                        }

                        PayPasswordActivity.this.setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> userInfoRspBaseBeanRsp) {
                        // On a response without usable data, the server's message is shown and the
                        // screen stays open so the user can retry.
                        if (userInfoRspBaseBeanRsp != null) {
                            RxToast.showToast(userInfoRspBaseBeanRsp.getMsg());
                        }
                    }
                });

    }
}
