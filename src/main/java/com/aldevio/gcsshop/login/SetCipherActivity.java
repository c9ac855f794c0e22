/*
 * Lets the user set a login password, either while logged in or with a phone number and code
 * passed in the launching intent. initViews reads the mobile and code extras. A click on tv_login
 * runs commitData, which requires both fields to be filled and equal. It then sends findPassword
 * when both extras are present and updatePassword otherwise. On success it shows a toast and
 * closes the screen; when no mobile was passed, it first marks the cached user info as having a
 * password.
 */
package com.aldevio.gcsshop.login;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SetCipherActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.et_cipher)
    EditText etCipher;
    /**
     * Each is null when the intent lacks the extra, which routes commitData to the updatePassword
     * request.
     */
    private String mobile,code;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_cipher;
    }

    @Override
    protected void initViews() {
        setBaseTitle("设置登录密码");
        // The extra keys are read exactly as spelled; the caller must use the same strings.
        mobile=getIntent().getStringExtra("mymoblie");
        code=getIntent().getStringExtra("mycode");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_login})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                commitData();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        String name = editPhone.getText().toString().trim();
        String cypher = etCipher.getText().toString().trim();
        // If either field is empty, nothing is sent and a toast asks for the password.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cypher)) {
            // The two fields must match exactly after trimming; otherwise a toast reports the
            // mismatch and nothing is sent.
            if(!name.equals(cypher)){
                RxToast.showToast("两次密码不一致！");
                return;
            }
            // This is the default request and is replaced below when both intent extras are
            // present.
            Observable<BaseBeanRsp<String>> observable = RetrofitFactory.getInstance().updatePassword(name,name);
            // For example, a screen opened with both mymoblie and mycode sends findPassword with a
            // three-key map of mobile, newpassword and code.
            if((!TextUtils.isEmpty(mobile))&&(!TextUtils.isEmpty(code))){
                Map<String,String>map=new HashMap<>();
                map.put("mobile",mobile);
                map.put("newpassword",name);
                map.put("code",code);
                observable=RetrofitFactory.getInstance().findPassword(map);
            }
            observable.compose(RxSchedulers.compose(this))
                    .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                        @Override
                        protected void onHandleSuccess(BaseBeanRsp<String> stringBaseBeanRsp) {
                            RxToast.showToast(getString(R.string.save_success));
                            // Only when no mobile was passed: sets the cached user's flag to "1"
                            // and saves it under "LoginDate", so later reads of the stored user
                            // see a password.
                            if(TextUtils.isEmpty(mobile)){
                                UserInfoRsp userInfoRsp = AndroidApplication.getInstance().getUserInfo();
                                if(userInfoRsp != null){
                                    userInfoRsp.setIspwd("1");
                                    RxSPUtils.saveObject(userInfoRsp, "LoginDate");
                                }
                            }
                            finish();
                        }

                        @Override
                        protected void onHandleEmpty(BaseBeanRsp<String> stringBaseBeanRsp) {
                            if(stringBaseBeanRsp != null){
                                RxToast.showToast(stringBaseBeanRsp.getMsg());
                            }
                        }
                    });
        } else {
            RxToast.showToast("请先输入密码");
        }
    }
}
