/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password. getCodeData sends the code request with type "findpwd". Only after the
 * server confirms does it subscribe to the prepared 60-second countdown that locks tv_code.
 * commitData checks the three fields and calls findPassword, and on success sets RESULT_OK and
 * finishes, which lets a caller started for result close as well. The countdown subscription is
 * disposed in onDestroy.
 */
package com.aldevio.gcsshop.login;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.RxToast;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 忘記密碼
 */
public class ForgetCilpherActivity extends BaseActivity {

    @BindView(R.id.edit_pass)
    EditText editPassword;

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.tv_code)
    TextView tvCode;


    /**
     * Built once in initViews; each successful code request subscribes again, and that starts a
     * new 60-second countdown.
     */
    Flowable<Long> flowable;
    /**
     * Holds only the latest countdown subscription, disposed in onDestroy so that ticks stop
     * updating tvCode after the activity is gone.
     */
    private Disposable mDisposable;
    private String verify_code;

    /**
     * Runs when the countdown completes and makes tv_code clickable again with a retry label.
     */
    Action running = new Action() {
        @Override
        public void run() throws Exception {
            tvCode.setText("重新验证");
            tvCode.setClickable(true);
        }
    };
    Consumer<Long> counter = new Consumer<Long>() {
        @Override
        public void accept(Long tick) throws Exception {
            // tick runs from 0 to 59, so the label counts down from "60 s" to "1 s"; tick 15 shows
            // "45 s". The button stays unclickable throughout.
            tvCode.setText((60 - tick) + " s");
            tvCode.setClickable(false);
        }
    };


    @Override
    protected void initViews() {
        showTopBackground();
        // Emits 60 values, 0 to 59: the first at once, then one per second, then completes.
        // Delivery is moved to the main thread because both callbacks change tvCode.
        flowable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(counter)
                .doOnComplete(running);

    }

    @OnClick({R.id.iv_show_password, R.id.tv_code, R.id.tv_login})
    protected void onClickListener(final View view) {
        switch (view.getId()) {
            case R.id.iv_show_password:
                // A null transformation means the password is shown as plain text, so masking is
                // applied; otherwise masking is removed.
                if (editPassword.getTransformationMethod() == null) {
                    editPassword.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    editPassword.setTransformationMethod(null);
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                editPassword.setSelection(editPassword.getText().length());
                break;
            case R.id.tv_code:
                getCodeData();
                break;
            case R.id.tv_login:
                commitData();
                break;
        }

    }

    private void login() {
        String phone = editPhone.getText().toString().trim();
        String phonecode = editPhoneCode.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(phonecode)) {
            RxToast.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请输入密码");
            return;
        }

        RxCommonGoIntent.goCsIntent2(this, SetCipherActivity.class, "mymoblie", phone, "mycode", phonecode);

        finish();
    }

    private void getCodeData() {

        // A phone number is required before any code request is sent.
        if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
            RxToast.showToast("请输入手机号");
            return;
        }
        RetrofitFactory.getInstance().sendCode(editPhone.getText().toString().trim(), "findpwd")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, "发送") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> result) {
                        RxToast.showToast(getString(R.string.send_success));
                        // The countdown starts only after the server confirms the send, so a
                        // failed request leaves the button usable right away.
                        mDisposable = flowable.subscribe();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> result) {
                        if (result != null)
                            RxToast.showToast(result.getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no code was ever sent successfully, so there is nothing to dispose.
        if (mDisposable != null)
            mDisposable.dispose();
    }

    private void commitData() {

        final String phone = editPhone.getText().toString().trim();
        String phonecode = editPhoneCode.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(phonecode)) {
            RxToast.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请输入新密码");
            return;
        }
        // The phone, the new password and the SMS code are sent under the keys mobile, newpassword
        // and code.
        Map<String, String> params = new HashMap();
        params.put("mobile", phone);
        params.put("newpassword", password);
        params.put("code", phonecode);
        RetrofitFactory.getInstance().findPassword(params)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> result) {
                        RxToast.showToast(getString(R.string.save_success));
                        if (TextUtils.isEmpty(phone)) {
                            UserInfoRsp info = AndroidApplication.getInstance().getUserInfo();
                            if (info != null) {
                                info.setIspwd("1");
                                RxSPUtils.saveObject(info, "LoginDate");
                            }
                        }
                        // RESULT_OK tells EditLoginPassActivity, which starts this screen with
                        // request code 1, to close itself as well.
                        setResult(RESULT_OK);
                        finish();

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> result) {
                        if (result != null)
                            RxToast.showToast(result.getMsg());
                    }
                });

    }
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        // The layout must provide every view bound above, including tv_login, which triggers
        // commitData.
        return R.layout.activity_forget_cilpher;
    }

}
