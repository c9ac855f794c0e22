// Plain stand-in for the WeBank OCR SDK (com.webank.mbank.ocr), which cannot be had here; written from the app's callers.
// The session is accepted (onLoginSuccess), but nothing is recognised: a scan answers at once with
// a failure code (not "0") and a short toast, getBankCardResult() stays null and getResultReturn()
// gives an ID-card result with empty fields, so the user types what the scan would have filled in.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {
    private static final String TAG = "WbCloudOcrSDK";
    /** The code a scan answers with when nothing was recognised. */
    public static final String CODE_NOT_RECOGNISED = "-1";

    private static WbCloudOcrSDK sInstance;

    private InputData mInputData;
    private EXIDCardResult mIdCardResult = new EXIDCardResult();

    /**
     * What is to be scanned: an ID card (both sides) or a bank card.
     */
    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeBankSide
    }

    public interface OcrLoginListener {

        void onLoginSuccess();

        void onLoginFailed(String errorCode, String msg);
    }

    public interface IDCardScanResultListener {

        void onFinish(String resultCode, String resultMsg);
    }

    /**
     * The credentials of one scan session, put in the Bundle under "inputData".
     */
    public static class InputData implements Serializable {
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final String ip;
        public final String gps;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, String ip, String gps) {
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.ip = ip;
            this.gps = gps;
        }
    }

    private WbCloudOcrSDK() {
    }

    public static synchronized WbCloudOcrSDK getInstance() {
        if (sInstance == null) {
            sInstance = new WbCloudOcrSDK();
        }
        return sInstance;
    }

    /**
     * Keeps the session's InputData and answers onLoginSuccess; without it, onLoginFailed with the
     * parameter-error code "-20000".
     */
    public void init(Context context, Bundle data, OcrLoginListener listener) {
        Object input = data != null ? data.getSerializable("inputData") : null;
        if (!(input instanceof InputData)) {
            listener.onLoginFailed("-20000", "缺少识别参数");
            return;
        }
        mInputData = (InputData) input;
        listener.onLoginSuccess();
    }

    /**
     * Answers at once that nothing was recognised, and tells the user to type the fields.
     */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        Log.i(TAG, "scan " + mode + " for orderNo=" + (mInputData != null ? mInputData.orderNo : null)
                + ": nothing recognised in this build");
        mIdCardResult = new EXIDCardResult();
        if (mInputData != null) {
            mIdCardResult.orderNo = mInputData.orderNo;
        }
        Toast.makeText(context, "本机无法识别，请手动填写", Toast.LENGTH_SHORT).show();
        listener.onFinish(CODE_NOT_RECOGNISED, "本机无法识别，请手动填写");
    }

    /**
     * Null: no bank card was recognised.
     */
    public EXBankCardResult getBankCardResult() {
        return null;
    }

    /**
     * Never null: an ID-card result whose fields are empty (the order number is the session's).
     */
    public EXIDCardResult getResultReturn() {
        return mIdCardResult;
    }
}
