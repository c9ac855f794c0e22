/*
 * Changes the user's payment password. The user first taps tv_code, which sends an SMS code to the
 * mobile number of the logged-in user. Only a successful send starts a 60-second countdown that
 * locks tv_code. The user then submits the old password, the code and the new password twice to
 * resetpaypwd, and the screen closes on success. The countdown Flowable is built once in
 * initViews, subscribed in startRun and disposed in onDestroy. tv_forget shows a dialog whose
 * action opens CustomerActivity.
 */
package com.aldevio.gcsshop.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.AuthDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EditPayPasswordActivity extends BaseActivity {
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.et_cipher)
    EditText etCipher;
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    private String verify_code;
    /**
     * Holds the latest countdown subscription so onDestroy can stop it.
     */
    private Disposable mDisposable;
    /**
     * A cold stream, so each subscribe restarts the countdown from the beginning.
     */
    Flowable<Long> flowable;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_paypass;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("修改支付密码");
        // Emits 0 to 59, the first at once and then one per second, and then completes; the label
        // therefore runs from "60 s" (0) down to "1 s" (59).
        flowable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvCode.setText(60 - aLong + " s");

                        // Prevents another send while the countdown is running.
                        tvCode.setClickable(false);
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion, the label and clickability are restored so a new code can
                        // be requested.
                        tvCode.setText("重新验证");

                        tvCode.setClickable(true);
                    }
                });
    }

    @OnClick({R.id.tv_code, R.id.tv_forget, R.id.tv_ok})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                getCodeData();
                break;
            //忘记密码
            case R.id.tv_forget:
                forget();
                break;
            //提交
            case R.id.tv_ok:
                login();
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void forget() {
        StringUtils.showDialog(this, "请于客服沟通以重置密码", new AuthDialogFragment.SexClickLister() {
            @Override
            public void selectType(String text) {
                RxCommonGoIntent.goIntent(EditPayPasswordActivity.this, CustomerActivity.class);
            }
        });
    }

    /**
     * 修改支付密码
     */
    private void login() {
        // Values are trimmed, so whitespace-only input counts as empty below.
        String password = editPass.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        String code = editPhoneCode.getText().toString().trim();
        String password2 = etCipher.getText().toString().trim();
        // Checks run in this order, and the first failure shows its toast and stops: old password,
        // code, new password, confirmation, then the match.
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请原密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            RxToast.showToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            RxToast.showToast("请输入确认密码");
            return;
        }
        // An exact, case-sensitive comparison of the editPhone text and the etCipher text.
        if (!phone.equals(password2)) {
            RxToast.showToast("新密码两次不一致！");
            return;
        }

        // The editPhone text is sent as "newpassword"; the confirmation field is not sent.
        Map<String, String> map = new HashMap<>();
        map.put("oldpassword", password);
        map.put("code", code);
        map.put("newpassword", phone);
        RetrofitFactory.getInstance()
                .resetpaypwd(map)
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        // The screen closes only on success; failures only show the server
                        // message.
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void getCodeData() {
        RetrofitFactory.getInstance()
                .sendCode(AndroidApplication.getInstance().getUserInfo().getMobile(), "resetpaypwd", "", "")
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
                .subscribe(new BaseObserver<String>(this, "发送") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        RxToast.showToast(getString(R.string.send_success));
                        // The countdown starts only after a successful send, so a failed send
                        // leaves tvCode usable.
                        startRun();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }

    private void startRun() {
        // Subscribes with no handlers, because the doOnNext and doOnComplete steps do all the
        // work; the previous disposable is replaced.
        mDisposable = flowable.subscribe();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the countdown so its callbacks no longer touch views after the screen is
        // gone.
        if (mDisposable != null)
            mDisposable.dispose();
    }
}
