/*
 * Screen for binding a bank card: the user enters card number, reserved mobile, SMS code, real
 * name and ID number, and can fill the card number by camera OCR instead of typing it. On start,
 * loadAuthData fetches the OCR login parameters that startOcrDemo needs, and loadData prefills and
 * locks the name and ID fields. The code button calls getCardData; when it succeeds, mchntssn and
 * token are stored and a 60-second countdown starts. The commit button then sends those two values
 * with the form to bindingCard. A server code of "123333" from either request opens a prompt
 * leading to PersonAuthActivity.
 */
package com.aldevio.gcsshop.me;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.CardCodeRsp;
import com.aldevio.bean.response.PersonWxRsp;
import com.aldevio.bean.response.UserAuthInfo;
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
import com.aldevio.view.AuthDialogFragment;
import com.aldevio.view.XiyiDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.LogUtils;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_add_bank_number)
    AppCompatEditText tvAddBankNumber;
    @BindView(R.id.et_obligate_bank)
    AppCompatEditText etObligateBank;
    @BindView(R.id.et_get_code)
    AppCompatEditText etGetCode;
    @BindView(R.id.cb01)
    CheckBox cb01;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_xieyi)
    CheckedTextView tvXieyi;
    @BindView(R.id.et_idcard)
    AppCompatEditText etIdcard;
    @BindView(R.id.et_name)
    AppCompatEditText etName;

    /**
     * Set from the send-code response and posted as mchntssn on commit; it stays empty until a
     * code has been sent successfully.
     */
    private String mchntssn = "";
    /**
     * Paired with mchntssn: filled by getCardData and sent as banktoken, and each later successful
     * code request overwrites both.
     */
    private String token = "";
    /**
     * OCR login parameters from getIdascOrderid; null until that request returns data, and
     * getPermission will not start scanning while it is null.
     */
    private PersonWxRsp personWxRsp;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void initViews() {
        setBaseTitle("添加银行卡");
        // A cold countdown: intervalRange emits 0..59, the first value at once and then one per
        // second, so the label reads "60 s" for aLong=0 down to "1 s" for aLong=59 before
        // switching back to a clickable retry label. Nothing runs here; each subscribe in
        // getCardData starts a fresh countdown.
        flowable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvCode.setText((60 - aLong) + " s");
                        // Keeps the code button unclickable until the countdown completes, so no
                        // second SMS can be requested in that time.
                        tvCode.setClickable(false);
                    }
                }).
                        doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                tvCode.setText("重新验证");
                                tvCode.setClickable(true);
                            }
                        });
        // The two requests fill independent state, so their order does not matter.
        loadAuthData();
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.img_scan, R.id.tv_code, R.id.tv_bank_commit, R.id.tv_xieyi})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                getPermission();
                break;
            case R.id.tv_code:
                // Requesting a code needs only the card number and phone; name and ID are checked
                // at commit.
                String bank = tvAddBankNumber.getText().toString().trim();
                if (TextUtils.isEmpty(bank)) {
                    RxToast.showToast("请输入银行卡号");
                    return;
                }
                String mobile = etObligateBank.getText().toString().trim();
                // Only the length is checked: 10 characters are rejected, while 11 or more go to
                // the server unchanged.
                if (mobile.length() < 11) {
                    RxToast.showToast("请输入正确的手机号码");
                    return;
                }
                // tx_amount and accountname are sent as empty strings in this flow.
                getCardData(bank, mobile, "", "");
                break;
            case R.id.tv_bank_commit:
                // The agreement box must be ticked before any field is validated.
                if (!cb01.isChecked()) {
                    RxToast.showToast(getString(R.string.select_xieyi));
                    return;
                }
                String bank1 = tvAddBankNumber.getText().toString().trim();
                String mobile1 = etObligateBank.getText().toString().trim();
                String code1 = etGetCode.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String idcard = etIdcard.getText().toString().trim();
                // All five inputs must be non-blank after trimming; mchntssn and banktoken are not
                // checked here and go out as empty strings if no code was sent.
                if (TextUtils.isEmpty(bank1) || TextUtils.isEmpty(mobile1) || TextUtils.isEmpty(code1)
                        || TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard)) {
                    RxToast.showToast(getString(R.string.please_wan));
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("cardno", bank1);
                map.put("mobile", mobile1);
                map.put("smscode", code1);
                map.put("truename", name);
                map.put("idcard", idcard);
                map.put("mchntssn", mchntssn);
                map.put("banktoken", token);
                RetrofitFactory.getInstance().bindingCard(map)
                        .compose(RxSchedulers.<BaseBeanRsp<CardCodeRsp>>compose(AddBankCardActivity.this))
                        .subscribe(new BaseObserver<CardCodeRsp>(AddBankCardActivity.this, getString(R.string.save)) {
                            @Override
                            protected void onHandleSuccess(BaseBeanRsp<CardCodeRsp> Beans) {
                                // Only a non-null data payload counts as success; with null data
                                // the screen stays open and nothing is shown.
                                if (Beans.getData() != null) {
                                    UserInfoRsp userInfoRsp = AndroidApplication.getInstance().getUserInfo();
                                    // Marks the in-memory user as having a bound card and saves
                                    // that object, then reports RESULT_OK to the calling activity
                                    // before closing.
                                    userInfoRsp.setIstiebank("1");
                                    RxSPUtils.saveObject(userInfoRsp, "LoginDate");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            protected void onHandleEmpty(BaseBeanRsp<CardCodeRsp> response) {
                                if (response != null) {
                                    RxToast.showToast(response.getMsg());
                                    // Handled the same way as in getCardData: the message toast is
                                    // followed by the authentication prompt.
                                    if ("123333".equals(response.getCode())) {
                                        showDialog();
                                    }
                                }
                            }
                        });
                break;
            case R.id.tv_xieyi:
                showXieYi();

                break;
        }
    }

    /**
     * Any selection in the dialog leads to PersonAuthActivity; the type passed to selectType is
     * ignored.
     */
    private void showDialog() {
        AuthDialogFragment dialogFragment = new AuthDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "您尚未完成相关认证\n请先前往认证页面完成");
        dialogFragment.setArguments(bundle);
        dialogFragment.setSexClickLister(new AuthDialogFragment.SexClickLister() {
            @Override
            public void selectType(String type) {
                RxCommonGoIntent.goIntent(AddBankCardActivity.this, PersonAuthActivity.class);
            }
        });
        dialogFragment.show(getSupportFragmentManager());
    }

    private void showXieYi() {
        XiyiDialog dialogFragment = new XiyiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", "5");
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "addBank");
    }

    /**
     * Fetches the stored identity. A non-empty truename or idcard is written into its field and
     * that field is disabled so it cannot be edited, while an empty value leaves the field
     * editable.
     */
    private void loadData() {
        RetrofitFactory.getInstance().getUserinfo()
                .compose(RxSchedulers.<BaseBeanRsp<UserAuthInfo>>compose(this))
                .subscribe(new BaseObserver<UserAuthInfo>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<UserAuthInfo> Beans) {
                        if (Beans.getData() != null) {
                            UserAuthInfo userInfo = Beans.getData();
                            if (!TextUtils.isEmpty(userInfo.truename)) {
                                etName.setText(userInfo.truename);
                                etName.setEnabled(false);
                            }
                            if (!TextUtils.isEmpty(userInfo.idcard)) {
                                etIdcard.setText(userInfo.idcard);
                                etIdcard.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<UserAuthInfo> response) {
                        if (response != null) {
                            RxToast.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the OCR login parameters into personWxRsp. It runs at start, and again from
     * getPermission when a scan is tried before the data has arrived; a null payload leaves any
     * earlier value in place.
     */
    private void loadAuthData() {
        RetrofitFactory.getInstance().getIdascOrderid()
                .compose(RxSchedulers.<BaseBeanRsp<PersonWxRsp>>compose(this))
                .subscribe(new BaseObserver<PersonWxRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<PersonWxRsp> Beans) {
                        if (Beans.getData() != null) {
                            personWxRsp = Beans.getData();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<PersonWxRsp> response) {
                        if (response != null) {
                            RxToast.showToast(response.getMsg());
                        }
                    }
                });
    }

    private void getPermission() {
        // Camera and storage must both be granted; a partial grant is only logged and does not
        // start scanning.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    LogUtils.d("获取权限成功");
                    // Scanning needs the OCR parameters, so if they are not loaded yet the user is
                    // asked to retry while a new fetch starts.
                    if (personWxRsp == null) {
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
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.gotoPermissionSettings(AddBankCardActivity.this);
                } else {
                    RxToast.showToast("获取权限失败");
                }
            }
        });
    }

    private Flowable<Long> flowable;
    /**
     * Holds the latest countdown subscription so onDestroy can stop it.
     */
    private Disposable mDisposable;

    private void getCardData(String cardno, String mobile, String tx_amount, String accountname) {
        RetrofitFactory.getInstance().getBindingsend(cardno, mobile, tx_amount, accountname)
                .compose(RxSchedulers.<BaseBeanRsp<CardCodeRsp>>compose(this))
                .subscribe(new BaseObserver<CardCodeRsp>(this, getString(R.string.send)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CardCodeRsp> Beans) {
                        if (Beans.getData() != null) {
                            RxToast.showToast("短信已发送到您手机上，请注意查收！");
                            // Both values must be kept for commit, which sends them as mchntssn
                            // and banktoken.
                            mchntssn = Beans.getData().getMchntssn();
                            token = Beans.getData().getToken();
                            // The countdown starts only after the server accepted the request, so
                            // a failed send leaves the button clickable.
                            mDisposable = flowable.subscribe();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CardCodeRsp> response) {
                        if (response != null) {
                            RxToast.showToast(response.getMsg());
                            if ("123333".equals(response.getCode())) {
                                showDialog();
                            }
                        }
                    }
                });
    }


    /**
     * Shows a progress dialog and logs into the OCR SDK with the values in personWxRsp; on success
     * it opens the bank-card scanner, and a recognized number replaces the card number field.
     * personWxRsp must be non-null here, which getPermission checks before calling.
     */
    public void startOcrDemo() {
        showMainProgressDialog(getString(R.string.operation), true);
        Bundle bundle = new Bundle();
        WbCloudOcrSDK.InputData inputdata = new WbCloudOcrSDK.InputData(
                personWxRsp.getOrderNo(),
                personWxRsp.getOpenApiAppId(),
                personWxRsp.getOpenApiAppVersion(),
                personWxRsp.getOpenApiNonce(),
                personWxRsp.getOpenApiUserId(),
                personWxRsp.getOpenApiSign(),
                "ip=xxx.xxx.xxx.xxx",
                "lgt=xxx,xxx;lat=xxx.xxx"
        );
        bundle.putSerializable("inputData", inputdata);

        // 可选参数，display类型（黑白主题的一些字体和背景色相关的设置）
        bundle.putString("title_bar_color", "#ffffff");
        bundle.putString("title_bar_content", "银行卡识别");
        bundle.putString("water_mask_text", "仅供本次业务使用");
        bundle.putLong("scan_time", 20 * 1000);
        bundle.putString("ocr_flag", "1");   //0 证件 1 银行卡

        // 初始化SDK
        WbCloudOcrSDK.getInstance().init(this, bundle, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                LogUtils.e("onLoginSuccess()");
                // The progress dialog shown at the start is hidden in both login callbacks.
                showMainProgressDialog(getString(R.string.operation), false);
                WbCloudOcrSDK.getInstance().startActivityForOcr(AddBankCardActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String code, String msg) {
                        LogUtils.e("onFinish()" + code + " msg:" + msg);
                        // Only code "0" reads the result; a null result or any other code leaves
                        // the card number field as it was.
                        if ("0".equals(code)) {
                            EXBankCardResult mbankCardResult = WbCloudOcrSDK.getInstance().getBankCardResult();
                            if (mbankCardResult == null) {
                                return;
                            }
                            tvAddBankNumber.setText(mbankCardResult.bankcardNo);
                        } else {
                            LogUtils.e("识别失败");
                        }
                    }
                }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide);
            }

            @Override
            public void onLoginFailed(String code, String msg) {
                LogUtils.e("onLoginFailed()");
                showMainProgressDialog(getString(R.string.operation), false);
                // Code "-20000" gets a toast that includes the SDK's msg, and every other failure
                // code gets a generic toast.
                if (code.equals("-20000")) {
                    RxToast.showToast("传入参数有误！" + msg);
                } else {
                    RxToast.showToast("登录OCR sdk失败！");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a code has been sent; disposing it stops the countdown so its callbacks no
        // longer touch the views after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
