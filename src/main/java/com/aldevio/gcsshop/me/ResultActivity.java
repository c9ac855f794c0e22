/*
 * Shows the ID-card fields from the OCR SDK's last result in editable fields, then runs face
 * verification when next_bt is pressed. The flow is getFacePermission, then loadAuthData, then
 * openCloudFaceService. loadAuthData fetches verification parameters for the "orderNo" intent
 * extra, and openCloudFaceService logs in to the face SDK and starts the check. A successful check
 * calls commitData. The outcome goes back to the caller through setBack, always as RESULT_OK with
 * an "issuccess" extra of "1" or "0".
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevio.bean.response.PersonWxRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class ResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView orderNo, frontSign, ocrId;
    private EXIDCardResult result;
    private Button finishBt;
    private EditText name, sex, nation, birth, address, idNo,office,validDate;
    /**
     * Set only by loadAuthData. Both openCloudFaceService and commitData read it, so the fetch
     * must finish before either runs.
     */
    private PersonWxRsp personWxRsp;
    /**
     * Order number from the intent, sent with both server requests. It is separate from the
     * orderNo TextView, which shows the OCR result's own order number.
     */
    private String orderNo2;

    public static String sign;
    private static final String TAG = "ResultActivity";

    @Override
    protected void initViews() {
        setBaseTitle("身份证信息");
        orderNo2 = getIntent().getStringExtra("orderNo");
        name = ((EditText) findViewById(R.id.user_name));
        sex = ((EditText) findViewById(R.id.user_sex));
        nation = ((EditText) findViewById(R.id.user_nation));
        birth = ((EditText) findViewById(R.id.user_birth));
        address = ((EditText) findViewById(R.id.user_address));
        idNo = ((EditText) findViewById(R.id.user_idNo));
        office = ((EditText) findViewById(R.id.user_office));
        validDate = ((EditText) findViewById(R.id.user_validDate));
        frontSign = ((TextView) findViewById(R.id.front_sign));
        orderNo = ((TextView) findViewById(R.id.orderNo));
        ocrId = ((TextView) findViewById(R.id.ocrId));
        finishBt = ((Button) findViewById(R.id.finish_bt));
        finishBt.setOnClickListener(this);
        findViewById(R.id.next_bt).setOnClickListener(this);
        // Must run after the views above are found, since init writes into them.
        init();
    }

    private void init() {
        // Reads the result held by the OCR SDK singleton; the fields are then copied from it
        // directly.
        result = WbCloudOcrSDK.getInstance().getResultReturn();
        LogUtils.e("TYPE IS" + result.type);
        name.setText(result.name);
        sex.setText(result.sex);
        nation.setText(result.nation);
        birth.setText(result.birth);
        address.setText(result.address);
        idNo.setText(result.cardNum);
        frontSign.setText(result.sign);
        orderNo.setText(result.orderNo);
        ocrId.setText(result.ocrId);
        office.setText(result.office);
        validDate.setText(result.validDate);
    }

    private void getFacePermission() {
        // Both camera and storage write permission are requested together.
        XXPermissions.with(this)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Only a full grant continues to the server fetch. A partial grant is
                        // logged and the flow stops there.
                        if (all) {
                            LogUtils.d("获取权限成功");
                            loadAuthData();
                        } else {
                            LogUtils.e("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // When the user chose never to be asked again, the app settings page is
                        // opened; otherwise a failure toast is shown.
                        if (never) {
                            XXPermissions.gotoPermissionSettings(ResultActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });

    }

    /**
     * 获取签名
     */
    private void loadAuthData() {
        // Fetches the face-verification parameters for orderNo2. A response without data does
        // nothing, so the SDK is opened only when personWxRsp has been filled.
        RetrofitFactory.getInstance().getFaceId(orderNo2)
                .compose(RxSchedulers.<BaseBeanRsp<PersonWxRsp>>compose(this))
                .subscribe(new BaseObserver<PersonWxRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<PersonWxRsp> requestBean) {
                        if (requestBean.getData() != null) {
                            personWxRsp = requestBean.getData();
                            openCloudFaceService();
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<PersonWxRsp> requestBean) {
                        if (requestBean != null) {
                            RxToast.showToast(requestBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 提交数据：人脸状态
     */
    private void commitData() {
        // Reports the finished check with the order number and agreementNo. Success returns "1";
        // an empty response shows the server message and returns "0", so the screen closes either
        // way.
        RetrofitFactory.getInstance().commitAccIdasc(orderNo2, personWxRsp.agreementNo)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> requestBean) {
                        setBack("1");
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> requestBean) {
                        if (requestBean != null) {
                            RxToast.showToast(requestBean.getMsg());
                        }
                        setBack("0");
                    }
                });
    }

    /**
     * 唤起刷脸识别流程
     */
    public void openCloudFaceService() {
        Bundle data = new Bundle();
        // Every SDK input except the fixed ACT mode comes from the server response in personWxRsp.
        data.putSerializable("inputData",
                new WbCloudFaceVerifySdk.InputData(personWxRsp.faceId, personWxRsp.agreementNo, personWxRsp.getOpenApiAppId(),
                        personWxRsp.getOpenApiAppVersion(), personWxRsp.getOpenApiNonce(), personWxRsp.getOpenApiUserId(),
                        personWxRsp.getOpenApiSign(), FaceVerifyStatus.Mode.ACT, personWxRsp.keyLicence)
        );
        data.putBoolean("showSuccessPage", false); // 成功页面是否显示，true or false
        data.putBoolean("showFailPage", true);//失败页面是否显示，true or false

        data.putString("colorMode", "black"); //统一设置活体光线：白色模式 和 炫彩模式  white or black
        data.putBoolean("videoUpload", true);//是否上传视频,true：上传。false：不上传
        data.putBoolean("enableCloseEyes", false);//是否启动闭眼活体 true 闭眼，false 睁眼
        data.putBoolean("playVoice", true);//动作活体提示音
        data.putString("compareType", "idCard");// idCard,faceId.
        /**
         * colorMode为活体光线的模式
         * compareType：比对方式
         */

        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVeirfyLoginListner() {
            // Verification is started only after the SDK login succeeds; login failures are
            // reported in onLoginFailed.
            @Override
            public void onLoginSuccess() {
                // 登录成功
                LogUtils.e("onLoginSuccess");

                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(ResultActivity.this, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
                        /**
                         * 刷脸结果类型说明：WbFaceVerifyResult 中 error==null 不一定代表刷脸成功，需要判断 isSuccess()true 才是刷脸成功，否则刷脸失败。
                         */
                        if (wbFaceVerifyResult != null) {
                            // Only isSuccess() leads to commitData. A failure shows a toast and
                            // leaves the screen open, so the user can press next again.
                            if (wbFaceVerifyResult.isSuccess()) {
                                Log.d(TAG, "刷脸成功! liveRate=" + wbFaceVerifyResult.getLiveRate() +
                                        "; similarity=" + wbFaceVerifyResult.getSimilarity());
                                commitData();
                            } else {
                                WbFaceError error = wbFaceVerifyResult.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！" + "domain=" + error.getDomain()
                                            + " ;code= " + error.getCode()
                                            + " ;desc=" + error.getDesc()
                                            + ";reason=" + error.getReason());
                                    // Failures from the compare-server domain also log liveRate
                                    // and similarity.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d(TAG, "对比失败，" + "liveRate=" + wbFaceVerifyResult.getLiveRate()
                                                + "; similarity=" + wbFaceVerifyResult.getSimilarity());
                                    }
                                    RxToast.showToast("刷脸失败,请重试!" + error.getDesc());
                                } else {
                                    LogUtils.e("sdk返回error为空！");
                                }
                            }
                        } else {
                            LogUtils.e("sdk返回结果为空！");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // 登录失败
                LogUtils.e("onLoginFailed!");
                if (error != null) {
                    Log.d(TAG, "登录失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode()
                            + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    // A parameter-domain error gets its own message, separate from other login
                    // failures.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        RxToast.showToast("传入参数有误！" + error.getDesc());
                    } else {
                        RxToast.showToast("登录刷脸sdk失败！" + error.getDesc());
                    }
                } else {
                    LogUtils.e("sdk返回error为空！");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // finish_bt returns "0" without running verification.
        if (v.getId() == R.id.finish_bt) {
            setBack("0");

        } else if (v.getId() == R.id.next_bt) {
            getFacePermission();
        }
    }

    /**
     * The result code is always RESULT_OK, and the outcome travels only in the "issuccess" extra.
     * The activity closes right after.
     */
    private void setBack(String issuccess) {
        Intent intent = new Intent();
        intent.putExtra("issuccess", issuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_idcard_result;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

}
