/*
 * Password login page; one tap handler dispatches by view id. It opens ForgetCilpherActivity or
 * RegisterActivity, toggles password masking, or logs in. login trims and checks the phone and
 * password fields, then posts them to pwdlogin. If the response carries data, it stores the
 * returned user info, posts a sticky MessageEvent and closes the host activity with RESULT_OK. A
 * response without data just shows the server's message.
 */
package com.aldevio.gcsshop.login;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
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

public class LoginByPasswordFragment extends BaseFragment {


  @BindView(R.id.edit_phone) EditText editPhone;
  @BindView(R.id.et_cipher) EditText etCipher;
  @BindView(R.id.iv_show_password) ImageView ivShowPassword;

  @Override protected void updateViews(boolean isRefresh) {
  }

  @Override protected void initViews() {
    setUserVisibleHint(false);
  }

  /**
   * Bound to these four views by the binding class; any other id falls to the default branch and
   * does nothing.
   */
  @OnClick({ R.id.tv_forget, R.id.tv_login,R.id.tv_register,R.id.iv_show_password }) protected void onClickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_forget://忘记密码
        RxCommonGoIntent.goIntent(mActivity, ForgetCilpherActivity.class);
        break;
      case R.id.iv_show_password://显示/隐藏密码
        // A null transformation means the text is shown plainly, so the mask is put back;
        // otherwise the mask is removed to reveal the text.
        if (etCipher.getTransformationMethod( ) == null){
          etCipher.setTransformationMethod(new PasswordTransformationMethod());
        }else {
          etCipher.setTransformationMethod(null);
        }
        // Puts the cursor back at the end of the text after the display switch.
        etCipher.setSelection(etCipher.getText().length());
        break;
      case R.id.tv_login://登录
        login();
        break;
      case R.id.tv_register:
        RxCommonGoIntent.goIntent(mActivity, RegisterActivity.class);
        break;
      default:
        break;
    }
  }

  private void login() {
    // Both values are trimmed, so a field holding only spaces counts as empty and fails the checks
    // below.
    String phone = editPhone.getText().toString().trim();
    String password = etCipher.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      RxToast.showToast("请输入手机号");
      return;
    }

    if (TextUtils.isEmpty(password)) {
      RxToast.showToast("请输入密码");
      return;
    }
    
    // Request body keys sent to pwdlogin: mobile and password.
    Map<String, String> map = new HashMap<>();
    map.put("mobile", phone);
    map.put("password", password);

    RetrofitFactory.getInstance()
        .pwdlogin(map)
        .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<UserInfoRsp>>>compose(this))
        .subscribe(new BaseObserver<CommonInfo<UserInfoRsp>>(mActivity, "登录") {
          @Override protected void onHandleSuccess(BaseBeanRsp<CommonInfo<UserInfoRsp>> baseRsp) {
            if (baseRsp.getData() != null) {
              RxToast.showToast(getString(R.string.login_success));
              // User info is saved under the key LoginDate, the same key the verify-code fragment
              // uses, so both logins leave the same stored state.
              RxSPUtils.saveObject(baseRsp.getData().userinfo, "LoginDate");
              Const.USERID = "";
              // Posted sticky, so EventBus subscribers that register after this activity closes
              // still receive the event.
              EventBus.getDefault().postSticky(new MessageEvent(100003));
              mActivity.setResult(Activity.RESULT_OK);
              mActivity.finish();
            }
          }

          @Override protected void onHandleEmpty(BaseBeanRsp<CommonInfo<UserInfoRsp>> baseRsp) {
            if (baseRsp != null) {
              RxToast.showToast(baseRsp.getMsg());
            }
          }
        });
  }

  @Override protected int attachLayoutRes() {
    return R.layout.fragment_login_by_password;
  }
}
