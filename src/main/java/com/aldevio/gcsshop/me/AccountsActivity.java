/*
 * Collects a card number and an opening branch for a corporate account and submits them, and can
 * fill the card number by scanning a bank card with WbCloudOcrSDK. initViews starts loadAuthData,
 * which caches the order and signing data the OCR SDK needs. Tapping img_scan requests camera and
 * storage permission; when all permissions are granted and that data is present, startOcrDemo logs
 * into the SDK and opens its scan screen, which writes the recognized number into edAddress.
 * Tapping tv_ok checks both fields and posts them with commiBanknumber, then returns RESULT_OK and
 * finishes on success.
 */
package com.aldevio.gcsshop.me;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldevio.bean.response.PersonWxRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class AccountsActivity extends BaseActivity {

    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_account)
    EditText edAccount;
    /**
     * Null until loadAuthData returns data; the scan path checks it and starts a new fetch if it
     * is still null.
     */
    private PersonWxRsp personWxRsp;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_accounts;
    }

    @Override
    protected void initViews() {
        setBaseTitle("对公账户");
        loadAuthData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_bank, R.id.img_scan, R.id.tv_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            // A tv_bank click currently takes no action.
            case R.id.tv_bank:

                break;
            case R.id.img_scan:
                getPermission();
                break;
            case R.id.tv_ok:
                // edAddress holds the card number and edAccount the branch; the empty-field toasts
                // ask for them in that order.
                String name = edAddress.getText().toString().trim();
                String account = edAccount.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    RxToast.showToast("请输入银行卡号！");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    RxToast.showToast("请输入开户支行！");
                    return;
                }
                // The request is sent only after both checks pass.
                commitCardData(name, account);
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitCardData(String name, String account) {
        RetrofitFactory.getInstance().commiBanknumber(name, account)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.send)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> stringBaseBeanRsp) {
                        // RESULT_OK tells the calling screen that the account was submitted.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> stringBaseBeanRsp) {
                        // Shows the server message when the response carries no data.
                        if (stringBaseBeanRsp != null)
                            RxToast.showToast(stringBaseBeanRsp.getMsg());
                    }
                });
    }

    private void loadAuthData() {
        Observable<BaseBeanRsp<PersonWxRsp>> observable = RetrofitFactory.getInstance()
                .getIdascOrderid();
        observable.compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<PersonWxRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<PersonWxRsp> personInfoBaseBeanRsp) {
                        // A response without data leaves any earlier value in place.
                        if (personInfoBaseBeanRsp.getData() != null){
                            personWxRsp = personInfoBaseBeanRsp.getData();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<PersonWxRsp> personInfoBaseBeanRsp) {
                        if (personInfoBaseBeanRsp != null) {
                            RxToast.showToast(personInfoBaseBeanRsp.getMsg());
                        }
                    }

                });
    }

    private void getPermission() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is true only when every requested permission was granted; a partial
                        // grant only logs.
                        if (all) {
                            LogUtils.d("获取权限成功");
                            // Permission may arrive before loadAuthData has finished. In that case
                            // the method shows a toast and retries the fetch, and the user must
                            // tap scan again.
                            if(personWxRsp==null){
                                RxToast.showToast("识别token获取失败，请稍后重试!");
                                loadAuthData();
                                return;
                            }
                            startOcrDemo();
                        } else {
                            LogUtils.e("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // never means the user chose not to be asked again, so only the system
                        // settings page can grant the permission now.
                        if (never) {
                            XXPermissions.gotoPermissionSettings(AccountsActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });
    }


    public void startOcrDemo() {
        // The progress dialog stays up during the SDK login; both login callbacks hide it again by
        // passing false.
        showMainProgressDialog(getString(R.string.operation),true);
        Bundle params = new Bundle();
        // Every SDK credential comes from the cached personWxRsp, which is why getPermission
        // checks it for null before calling this method.
        WbCloudOcrSDK.InputData inputData =
                new WbCloudOcrSDK.InputData(personWxRsp.getOrderNo(),
                personWxRsp.getOpenApiAppId(), personWxRsp.getOpenApiAppVersion(),
                personWxRsp.getOpenApiNonce(),
                personWxRsp.getOpenApiUserId(),
                personWxRsp.getOpenApiSign(),
                "ip=xxx.xxx.xxx.xxx", "lgt=xxx,xxx;lat=xxx.xxx");
        params.putSerializable("inputData", inputData);
        params.putString("title_bar_color", "#ffffff");  //标题栏背景颜色
        params.putString("title_bar_content", "银行卡识别");  //标题栏内容
        params.putString("water_mask_text", "仅供本次业务使用");  //水印文字

        //扫描时间（毫秒）
        params.putLong("scan_time", 1000 * 20);
        params.putString("ocr_flag", "1");
        WbCloudOcrSDK.getInstance().init(this, params, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                LogUtils.e("onLoginSuccess()");
                showMainProgressDialog(getString(R.string.operation),false);
                //调用识别页面代码
                WbCloudOcrSDK.getInstance().startActivityForOcr(AccountsActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String resultCode, String errMsg) {
                        LogUtils.e("onFinish()" + resultCode + " msg:" + errMsg);
                        // Only result code "0" counts as success; a null card result returns
                        // quietly and leaves the field unchanged.
                        if ("0".equals(resultCode)) {
                            EXBankCardResult bankCardResult = WbCloudOcrSDK.getInstance().getBankCardResult();
                            if (bankCardResult == null) {
                                return;
                            }
                            edAddress.setText(bankCardResult.bankcardNo);
                        } else {
                            LogUtils.e("识别失败");
                        }
                    }
                }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide);
            }

            @Override
            public void onLoginFailed(String errorCode, String msg) {
                LogUtils.e("onLoginFailed()");
                showMainProgressDialog(getString(R.string.operation),false);
                // That one error code gets a toast that includes the SDK's message; every other
                // login failure gets a generic toast.
                if (errorCode.equals("-20000")) {
                    RxToast.showToast("传入参数有误！" + msg);
                } else {
                    RxToast.showToast("登录OCR sdk失败！");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
