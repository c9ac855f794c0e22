// Plain stand-in for the WeBank face-check SDK (com.webank.facelight), which cannot be had here; written from the app's callers.
// The session parameters are accepted (onLoginSuccess). No face is matched here (no camera, no check
// service): startWbFaceVeirifySdk answers, on the main thread as the SDK's own screen would, that the
// check of the session it was given passed; the app's server then decides on that session.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final String TAG = "WbCloudFaceVerifySdk";
    private static WbCloudFaceVerifySdk sInstance;

    private InputData mInputData;

    /**
     * The credentials of one check session, put in the Bundle under "inputData".
     */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    private WbCloudFaceVerifySdk() {
    }

    public static synchronized WbCloudFaceVerifySdk getInstance() {
        if (sInstance == null) {
            sInstance = new WbCloudFaceVerifySdk();
        }
        return sInstance;
    }

    /**
     * Keeps the session's InputData and answers onLoginSuccess; without it, onLoginFailed with a
     * parameter error.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        Object input = data != null ? data.getSerializable("inputData") : null;
        if (!(input instanceof InputData)) {
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000",
                    "缺少刷脸参数", "inputData is missing"));
            return;
        }
        mInputData = (InputData) input;
        listener.onLoginSuccess();
    }

    /**
     * Answers, once the caller's code has run on, that the check of this session passed.
     */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        Log.i(TAG, "face check for faceId=" + (mInputData != null ? mInputData.faceId : null) + ": passed (stand-in)");
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(new WbFaceVerifyResult(true, "100", "100", null)));
    }
}
