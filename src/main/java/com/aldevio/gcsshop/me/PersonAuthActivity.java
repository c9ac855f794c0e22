/*
 * Shows the user's four verification states and routes each row to its next step. Every onResume
 * reloads getUserinfo into authInfo and redraws the rows, the progress sentence and the submit
 * button, so coming back from any verification screen refreshes the page. Clicks act on that
 * cached authInfo; before the first successful load, a click only retries the load. The ID check
 * runs in a fixed chain: camera and storage permission, then an OCR order from getIdascOrderid,
 * then the OCR SDK login and scan, then ResultActivity. Submitting goes through the agreement
 * dialog and commitProtocol, whose success reloads the states and disables the button.
 */
package com.aldevio.gcsshop.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.PersonWxRsp;
import com.aldevio.bean.response.UserAuthInfo;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.PersonAuthFragment;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.webank.mbank.ocr.WbCloudOcrSDK;

import java.util.List;

/**
 * Personal verification: four items (ID card and face check, bank card, contacts (data supplement),
 * other assets), their states read from getUserinfo. Once all are done, 「提交」 first asks for the
 * authorisation agreement, then submits the verification.
 */
public class PersonAuthActivity extends BaseActivity {

    /**
     * Shows the progress sentence built in loadData.
     */
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.iv_idcard)
    ImageView ivIdCard;
    @BindView(R.id.layout_auth)
    LinearLayout layoutAuth;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_txl)
    TextView tvTxl;
    @BindView(R.id.iv_txl)
    ImageView ivTxl;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The verification states last loaded; null until a load succeeds.
     */
    private UserAuthInfo authInfo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person_auth;
    }

    @Override
    protected void initViews() {
        setBaseTitle("个人认证");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onResume() {
        // Reloads the states on coming back from each verification screen.
        super.onResume();
        loadData();
    }

    @OnClick({R.id.layout_auth, R.id.tv_ok, R.id.layout_bankcard, R.id.layout_book, R.id.layout_other})
    void onClickListener(View view) {
        // authInfo is null until the first load succeeds. A click then triggers a reload instead
        // of acting on missing states, and the user must tap again.
        if (authInfo == null) {
            loadData();
            return;
        }
        switch (view.getId()) {
            //身份证和刷脸
            case R.id.layout_auth:
                // An already verified row only shows a toast; otherwise the permission request
                // starts the OCR chain.
                if (authInfo.isAuth()) {
                    RxToast.showToast(getString(R.string.auth_ok));
                } else {
                    getPermission();
                }
                break;
            //银行卡
            case R.id.layout_bankcard:
                // Order matters: a verified bank card opens the card list even when the ID state
                // reads false. Only when there is no card does an unverified ID block adding one.
                if (authInfo.isBankAuth()) {
                    RxCommonGoIntent.goIntent(this, BankCardActivity.class);
                } else if (!authInfo.isAuth()) {
                    RxToast.showToast("请先完成身份认证");
                } else {
                    RxCommonGoIntent.goIntent(this, AddBankCardActivity.class);
                }
                break;
            //通讯录
            case R.id.layout_book:
                // Contacts and other assets open their screens whatever their state.
                RxCommonGoIntent.goIntent(this, DataSupplementActivity.class);
                break;
            //其他资产
            case R.id.layout_other:
                RxCommonGoIntent.goIntent(this, OtherAuthActivity.class);
                break;
            case R.id.tv_ok:
                // Submission is gated only on the ID and bank card states; the contacts and
                // other-assets states are not checked here. Once submitted, loadData disables this
                // button, so this path is no longer reached by a tap.
                if (!authInfo.isAuth() || !authInfo.isBankAuth()) {
                    RxToast.showToast("请先完成身份认证和银行卡认证");
                    return;
                }
                showProtocol();
                break;
            default:
        }
    }

    private void showStatus(TextView tv, ImageView iv, boolean done, String doneText, String todoText) {
        tv.setText(done ? doneText : todoText);
        tv.setTextColor(getResources().getColor(done ? R.color.gray_6 : R.color.m_blue2));
        iv.setVisibility(done ? View.INVISIBLE : View.VISIBLE);
    }

    private void loadData() {
        RetrofitFactory.getInstance().getUserinfo()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<UserAuthInfo>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<UserAuthInfo> rsp) {
                        // A response without data leaves authInfo and every row as they were.
                        if (rsp.getData() == null) {
                            return;
                        }
                        authInfo = rsp.getData();
                        // The other-assets flag is compared as the string "1"; null or any other
                        // value counts as not done.
                        boolean other = "1".equals(authInfo.isother);
                        showStatus(tvIdcard, ivIdCard, authInfo.isAuth(), "已认证", "去认证");
                        showStatus(tvBank, ivBank, authInfo.isBankAuth(), "已认证", "去认证");
                        showStatus(tvTxl, ivTxl, authInfo.isTxlAuth(), "已授权", "去授权");
                        showStatus(tvOther, ivOther, other, "已补充", "去补充");
                        // Each done item adds 1. With the ID and bank card done and the other two
                        // pending, num is 2 and the text reads 已完成2项，剩余2项.
                        int num = (authInfo.isAuth() ? 1 : 0) + (authInfo.isBankAuth() ? 1 : 0)
                                + (authInfo.isTxlAuth() ? 1 : 0) + (other ? 1 : 0);
                        tv01.setText("您目前已完成" + num + "项，剩余" + (4 - num) + "项未完成，请继续完成。");
                        // An isprotocol of "1" means already submitted: the button reads 已提交 and
                        // is disabled, which blocks a second submit.
                        boolean submitted = "1".equals(authInfo.isprotocol);
                        tvOk.setText(submitted ? "已提交" : "提交认证");
                        tvOk.setEnabled(!submitted);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<UserAuthInfo> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * The authorisation agreement; once agreed ("1") the verification is submitted.
     */
    private void showProtocol() {
        PersonAuthFragment dialog = new PersonAuthFragment();
        dialog.setSexClickLister(new PersonAuthFragment.SexClickLister() {
            @Override
            public void selectType(String agree) {
                // Only an answer of "1" submits; any other value passed to selectType does
                // nothing.
                if ("1".equals(agree)) {
                    commitProtocol();
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void commitProtocol() {
        // Sends "1" as the agreement flag. On success, the reload redraws the button as 已提交 and
        // disables it.
        RetrofitFactory.getInstance().commitProtocol("1")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        loadData();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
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
                        // Both permissions must be granted; a partial grant (all false) ends the
                        // chain without any message.
                        if (all) {
                            loadOcrOrder();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            XXPermissions.gotoPermissionSettings(PersonAuthActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Gets the order number and signature for ID card recognition, then starts recognition.
     */
    private void loadOcrOrder() {
        RetrofitFactory.getInstance().getIdascOrderid()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<PersonWxRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<PersonWxRsp> rsp) {
                        // Without order data the SDK cannot be started, so the chain ends with a
                        // toast.
                        if (rsp.getData() == null) {
                            RxToast.showToast("识别token获取失败，请稍后重试!");
                        } else {
                            startIdCardOcr(rsp.getData());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<PersonWxRsp> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * After ID card recognition, opens the ID card details screen (ResultActivity), where the user
     * fills in the fields that were not recognised and then does the face check.
     */
    private void startIdCardOcr(final PersonWxRsp wxRsp) {
        // Every InputData field except the two fixed strings comes from the server's order
        // response, and the same orderNo later reaches ResultActivity.
        Bundle params = new Bundle();
        params.putSerializable("inputData", new WbCloudOcrSDK.InputData(wxRsp.getOrderNo(),
                wxRsp.getOpenApiAppId(), wxRsp.getOpenApiAppVersion(), wxRsp.getOpenApiNonce(),
                wxRsp.getOpenApiUserId(), wxRsp.getOpenApiSign(), "ip=xxx.xxx.xxx.xxx", "lgt=xxx,xxx;lat=xxx.xxx"));
        params.putString("title_bar_color", "#ffffff");
        params.putString("title_bar_content", "身份证识别");
        params.putString("water_mask_text", "仅供本次业务使用");
        params.putLong("scan_time", 1000 * 20);
        // init must log in first. The scan only starts from onLoginSuccess, and a failed login
        // ends with a toast carrying the SDK message.
        WbCloudOcrSDK.getInstance().init(this, params, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudOcrSDK.getInstance().startActivityForOcr(PersonAuthActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String resultCode, String errMsg) {
                        // Runs for any resultCode, so ResultActivity opens with the order number
                        // as "orderNo" whatever the scan outcome.
                        RxCommonGoIntent.goCsIntent(PersonAuthActivity.this, ResultActivity.class, "orderNo", wxRsp.getOrderNo());
                    }
                }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal);
            }

            @Override
            public void onLoginFailed(String errorCode, String msg) {
                RxToast.showToast("登录OCR sdk失败！" + msg);
            }
        });
    }
}
