/*
 * Registers a user by phone number. A captcha image is fetched on start, and the user types its
 * answer to request an SMS code. The phone number, SMS code and password are then sent to
 * mobilelogin. The captcha id that comes with the image is kept in verify_code and sent with the
 * SMS request. A successful SMS request starts a 60-second countdown on the code button, and
 * onDestroy releases that countdown.
 */
package com.aldevio.gcsshop.login;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.PicInfo;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.Const;
import com.aldevio.utils.MyClickSpan;
import com.aldevio.view.XiyiDialog;
import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText editPhone;//手机号
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;//验证码验证
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edit_pass)
    EditText editPass;//密码
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;

    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.refershImg)
    ImageView refershImg;

    /**
     * A cold countdown built once in initViews; each subscribe starts its own 60-tick run from
     * zero.
     */
    Flowable<Long> flowable;
    /**
     * Holds the most recent countdown subscription so that onDestroy can stop it.
     */
    private Disposable mDisposable;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register;
    }


    @OnClick({R.id.tv_code, R.id.tv_login, R.id.iv_show_password, R.id.refershImg})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getCodeData();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.iv_show_password:
                // A null transformation shows the text in the clear, so null switches back to
                // masked input and any other value reveals the text.
                if (editPass.getTransformationMethod() == null) { //实现密码显示与隐藏的切换
                    editPass.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    editPass.setTransformationMethod(null);
                }
                // Keeps the cursor at the end of the text after the display mode changes.
                editPass.setSelection(editPass.getText().length());
                break;
            case R.id.refershImg:
                getCaptchaData();
                break;
            default:
                break;
        }
    }

    private void login() {
        // The three trimmed inputs are checked in the order phone, SMS code, password; the first
        // empty one stops the request with its own toast.
        String phone = editPhone.getText().toString().trim();
        String code = editPhoneCode.getText().toString().trim();
        String pass = editPass.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            RxToast.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            RxToast.showToast("请输入密码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", pass);

        RetrofitFactory.getInstance().mobilelogin(map)
                .compose(RxSchedulers.compose(RegisterActivity.this))
                .subscribe(new BaseObserver<CommonInfo<UserInfoRsp>>(RegisterActivity.this, "注册") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<UserInfoRsp>> rsp) {
                        // Stores the user info under LoginDate, resets Const.USERID and posts
                        // sticky event 100003, the same steps LoginPassActivity takes after a
                        // password login.
                        RxSPUtils.saveObject(rsp.getData().userinfo, "LoginDate");
                        Const.USERID = "";
                        EventBus.getDefault().postSticky(new MessageEvent(100003));
                        // In this code, Const.LOGINTYPE is set to "1" only on this path;
                        // LoginPassActivity leaves it unchanged.
                        Const.LOGINTYPE = "1";
                        RxToast.showToast("注册成功");
                        RegisterActivity.this.finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<UserInfoRsp>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });

    }

    private String verify_code;

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        showTopBackground();

        String input = getString(R.string.xieyi);

        SpannableString spannableString = new SpannableString(input);
        MyClickSpan myClickSpan = new MyClickSpan(RegisterActivity.this, 1, "");
        MyClickSpan myClickSpan2 = new MyClickSpan(RegisterActivity.this, 2, "");

        // The first link covers characters 0 to 5 and the second runs from 7 to the end, leaving
        // character 6 unlinked. The string resource must be at least 7 characters long, or setSpan
        // throws.
        spannableString.setSpan(myClickSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myClickSpan2, 7, input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXieyi.setText(spannableString);
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());


        // intervalRange emits 0 through 59, the first value at once and then one per second. For
        // example, at aLong = 0 the label reads 60 s and at aLong = 59 it reads 1 s, so the button
        // stays unclickable for about a minute.
        flowable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvCode.setText((60 - aLong) + " s");
                        tvCode.setClickable(false);
                    }
                })
                .doOnComplete(new Action() {
                    // Completion follows the 59 tick and makes the button clickable again, so a
                    // new code can be requested.
                    @Override
                    public void run() throws Exception {
                        tvCode.setText("重新验证");
                        tvCode.setClickable(true);
                    }
                });
        // Requests the first captcha image when the screen opens; verify_code stays null until
        // that reply arrives.
        getCaptchaData();

    }

    private void showXieYi(XiyiDialog xiyiDialog) {
        if (xiyiDialog != null)
            xiyiDialog.show(getSupportFragmentManager(), "login");
    }


    private void getCaptchaData() {
        RetrofitFactory.getInstance().getPic()
                .compose(RxSchedulers.compose(RegisterActivity.this))
                .subscribe(new BaseObserver<PicInfo>(RegisterActivity.this, "获取") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<PicInfo> rsp) {
                        RxLogUtils.v("发送图形验证码成功");
                        if (rsp.getData() != null) {
                            //Base64解码
                            byte[] decodedString = Base64.decode(rsp.getData().img_base64.replace("data:image/png;base64,", ""), Base64.DEFAULT);
                            Glide.with(RegisterActivity.this).load(decodedString).into(refershImg);

                            // Each new image replaces verify_code, so the id sent with the next
                            // SMS request matches the latest image received.
                            verify_code = rsp.getData().captchaid;
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<PicInfo> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    private void getCodeData() {

        // Sends the phone number, the purpose mobilelogin, the captcha id and the typed captcha
        // answer; unlike the phone number, the answer is not trimmed.
        RetrofitFactory.getInstance().sendCode(editPhone.getText().toString().trim(), "mobilelogin", verify_code,
                editCode.getText().toString())
                .compose(RxSchedulers.compose(RegisterActivity.this))
                .subscribe(new BaseObserver<String>(RegisterActivity.this, "发送") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {

                        // Subscribing to the cold flowable starts a fresh 60-second countdown.
                        mDisposable = flowable.subscribe();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                            // When the reply code is "2", a new captcha is fetched, which also
                            // replaces verify_code.
                            if ("2".equals(rsp.getCode())) {
                                getCaptchaData();

                            }
                        }
                    }
                });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable is null if no SMS request has succeeded, hence the check; disposing stops
        // countdown callbacks on the destroyed views.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
