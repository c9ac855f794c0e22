/*
 * Login page using a phone verification code plus an image captcha. LoginActivity calls
 * refreshCaptcha when this page is first shown; it fetches a base64 captcha image into refershImg
 * and keeps its id in verify_code. Tapping tv_code sends the phone number, that id and the typed
 * captcha answer to sendCode, and on success starts a 60-second countdown on tvCode. login posts
 * the phone and the received code to mobilelogin. On a response with data it stores the user info,
 * posts a sticky event and closes the host activity with RESULT_OK.
 */
package com.aldevio.gcsshop.login;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.Const;
import com.aldevio.utils.MyClickSpan;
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

public class LoginByVerifyCodeFragment extends BaseFragment {

  @BindView(R.id.edit_phone) EditText editPhone;
  @BindView(R.id.tv_code) TextView tvCode;
  @BindView(R.id.edit_code) EditText editCode;
  @BindView(R.id.edit_phone_code) EditText editPhoneCode;
  @BindView(R.id.refershImg) ImageView refershImg;
  @BindView(R.id.tv_xieyi) TextView tvXieyi;

  /**
   * Countdown stream built once in initViews; each subscribe starts a fresh count from 60.
   */
  Flowable<Long> flowable;
  /**
   * Set the first time refreshCaptcha runs, so later calls skip the fetch.
   */
  private boolean initialized;
  private Disposable mDisposable;
  /**
   * Captcha id from the last image response, sent with each code request; it is null until the
   * first image response arrives.
   */
  private String verify_code;

  @Override protected void updateViews(boolean isRefresh) {
  }

  @Override protected void initViews() {
    String msg = getString(R.string.xieyi);
    SpannableString spannableString = new SpannableString(msg);
    MyClickSpan myClickSpan = new MyClickSpan(mActivity, 1, "");
    MyClickSpan myClickSpan1 = new MyClickSpan(mActivity, 2, "");
    // Characters 0 to 5 get span type 1 and 7 to the end get type 2, leaving index 6 unspanned;
    // the string resource must be at least seven characters long or setSpan throws.
    spannableString.setSpan(myClickSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(myClickSpan1, 7, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvXieyi.setText(spannableString);
    // LinkMovementMethod routes taps on the text to clickable spans.
    tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());

    setUserVisibleHint(false);
    setBaseTitle("验证码登录");
    // intervalRange(0, 60, 0, 1, SECONDS) emits 0 to 59, the first at once and then one per
    // second, so the label reads 60 s, 59 s, down to 1 s before it completes. The ticks arrive on
    // a background scheduler, so observeOn moves them to the main thread before tvCode is touched.
    flowable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<Long>() {
          @Override
          public void accept(final Long aLong) throws Exception {
            //重写tvCode内容
            tvCode.setText(60 - aLong + " s");
            //禁用tvCode的点击事件
            tvCode.setClickable(false);
          }
        })
        .doOnComplete(new Action() {
          @Override
          public void run() throws Exception {
            //重写tvCode内容
            tvCode.setText("重新验证");
            //启用tvCode的点击事件
            tvCode.setClickable(true);
          }
        });
  }

  public void refreshCaptcha() {
    // The flag is set as soon as the request is issued, whatever its outcome; after that only a
    // tap on refershImg loads a new image.
    if (!initialized) {
      getCaptchaData();
      initialized = true;
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @OnClick({ R.id.tv_login, R.id.refershImg, R.id.tv_code }) protected void onClickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_login://登录
        login();
        break;
      case R.id.refershImg://图形验证码
        getCaptchaData();
        break;
      case R.id.tv_code://获取验证码
        getCodeData();
        break;
      default:
        break;
    }
  }

  private void login() {
    String phone = editPhone.getText().toString().trim();
    // Holds the code typed into editPhoneCode, which is sent under the key code.
    String password = editPhoneCode.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      RxToast.showToast("请输入手机号");
      return;
    }

    if (TextUtils.isEmpty(password)) {
      RxToast.showToast("请输入验证码");
      return;
    }

    Map<String, String> map = new HashMap<>();
    map.put("mobile", phone);
    map.put("code", password);
    RetrofitFactory.getInstance()
        .mobilelogin(map)
        .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<UserInfoRsp>>>compose(this))
        .subscribe(new BaseObserver<CommonInfo<UserInfoRsp>>(mActivity, "登录") {
          @Override protected void onHandleSuccess(BaseBeanRsp<CommonInfo<UserInfoRsp>> baseRsp) {
            if (baseRsp.getData() != null) {
              RxToast.showToast("登录成功！");
              goIntent(baseRsp);
            }
          }

          @Override protected void onHandleEmpty(BaseBeanRsp<CommonInfo<UserInfoRsp>> baseRsp) {
            if (baseRsp != null) {
              RxToast.showToast(baseRsp.getMsg());
            }
          }
        });
  }

  private void goIntent(BaseBeanRsp<CommonInfo<UserInfoRsp>> baseRsp) {
    // Same stored key, event and result as the password login, so the host sees one outcome
    // whichever page logged in.
    RxSPUtils.saveObject(baseRsp.getData().userinfo, "LoginDate");
    Const.USERID = "";
    EventBus.getDefault().postSticky(new MessageEvent(100003));
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  /**
   * 获取图形验证码
   */
  private void getCaptchaData() {
    RetrofitFactory.getInstance()
        .getPic()
        .compose(RxSchedulers.compose(this))
        .subscribe(new BaseObserver<PicInfo>(mActivity, "获取") {
          @Override protected void onHandleSuccess(BaseBeanRsp<PicInfo> picInfoBaseRsp) {
            RxLogUtils.v("发送图形验证码成功");
            if (picInfoBaseRsp.getData() != null) {
              // Strips the PNG data-URL prefix so only the raw base64 payload is decoded; if the
              // prefix is absent, replace leaves the string unchanged.
              String base64 =
                  picInfoBaseRsp.getData().img_base64.replace("data:image/png;base64,", "");
              byte[] imgBase64 = Base64.decode(base64, Base64.DEFAULT);
              Glide.with(getActivity()).load(imgBase64).into(refershImg);
              // The id is replaced in the same callback that shows the image, keeping verify_code
              // paired with the picture on screen.
              verify_code = picInfoBaseRsp.getData().captchaid;
            }
          }

          @Override protected void onHandleEmpty(BaseBeanRsp<PicInfo> baseRsp) {
            if (baseRsp != null) {
              RxToast.showToast(baseRsp.getMsg());
            }
          }
        });
  }

  /**
   * 获取验证码
   */
  private void getCodeData() {

    String phone = editPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      RxToast.showToast("请输入手机号");
      return;
    }

    RetrofitFactory.getInstance()
        .sendCode(editPhone.getText().toString().trim(), "mobilelogin",verify_code, editCode.getText().toString())
        .compose(RxSchedulers.compose(this))
        .subscribe(new BaseObserver<String>(mActivity, "发送") {
          @Override protected void onHandleSuccess(BaseBeanRsp<String> baseRsp) {
            RxToast.showToast(getString(R.string.send_success));
            //执行tvCode的倒计时重新获取逻辑
            mDisposable = flowable.subscribe();
          }

          @Override protected void onHandleEmpty(BaseBeanRsp<String> baseRsp) {
            if (baseRsp != null) {
              RxToast.showToast(baseRsp.getMsg());
              // A server code of 2 triggers a fresh captcha fetch, replacing both the picture and
              // verify_code before the user retries.
              if ("2".equals(baseRsp.getCode())){//刷新图形验证码
                getCaptchaData();
              }
            }
          }
        });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Disposing stops the countdown so its callbacks stop writing to tvCode after the fragment is
    // destroyed; the handle is null if no code was ever sent.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  @Override protected int attachLayoutRes() {
    return R.layout.fragment_login_by_verify_code;
  }
}
