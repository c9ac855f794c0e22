/*
 * Change-password screen. commitData reads and trims three text fields, checks them, and sends
 * updatePassword with the current and new password; on success it shows a toast and closes the
 * screen. The forget link opens ForgetCilpherActivity with request code 1. If that screen returns
 * RESULT_OK, this one closes too, because the password was already reset there.
 */
package com.aldevio.gcsshop.login;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;

public class EditLoginPassActivity extends BaseActivity {

    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.et_cipher)
    EditText etCipher;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("修改登录密码");
    }

    @OnClick({R.id.tv_ok, R.id.tv_forget})
    protected void onClickListener(final View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                commitData();

                break;
            case R.id.tv_forget:
                // Started for result so that onActivityResult can close this screen once
                // ForgetCilpherActivity reports success with RESULT_OK.
                RxCommonGoIntent.goIntentForResult(this, ForgetCilpherActivity.class, 1);
                break;

        }
    }

    private void commitData() {
        // All three values are trimmed, so leading and trailing spaces never reach the checks or
        // the request.
        String mobile = editPhone.getText().toString().trim();
        String password = editPass.getText().toString().trim();
        String newpassword = etCipher.getText().toString().trim();
        // Any empty field stops the submit with a single prompt, whichever field it is.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(newpassword) || TextUtils.isEmpty(password)) {
            RxToast.showToast("请先输入密码");
            return;
        }
        // The request goes out only when the edit_phone text equals the new password exactly;
        // "abc123" against "abc123 " still matches after trimming.
        if (!mobile.equals(newpassword)) {
            RxToast.showToast("两次密码不一致！");
            return;
        }

        // Only the edit_pass value and the new password are sent; the edit_phone text is used just
        // for the comparison above.
        RetrofitFactory.getInstance().updatePassword(password, newpassword)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> result) {
                        RxToast.showToast(getString(R.string.save_success));
                        finish();

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> result) {
                        // result may be null, so the server message is shown only when there is
                        // one.
                        if (result != null)
                            RxToast.showToast(result.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 matches the tv_forget launch, and only a successful reset closes this
        // screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_loginpass;
    }

}
