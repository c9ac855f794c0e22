// Plain stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which cannot be had here; written from the app's callers.
// There is no recognition service here: getting a token fails through onError, and a business
// licence comes back with every field "无" (not found), so the form keeps what the user types.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static final String TAG = "OCR";
    /** Error code of a call that cannot reach the service. */
    public static final int ERROR_NO_SERVICE = 283501;
    /** The business-licence fields the caller reads, each answered as "无". */
    private static final String[] LICENSE_FIELDS = {"单位名称", "地址", "社会信用代码", "法人", "成立日期"};

    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /**
     * Answers at once through onError: no token can be fetched here.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        Log.i(TAG, "initAccessToken: no OCR service in this build");
        if (listener != null) {
            listener.onError(new OCRError(ERROR_NO_SERVICE, "本机无法连接文字识别服务"));
        }
    }

    /**
     * Answers at once through onResult with nothing recognised: every field's "words" is "无".
     */
    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        Log.i(TAG, "recognizeBusinessLicense: nothing recognised in this build");
        if (listener == null) {
            return;
        }
        StringBuilder json = new StringBuilder("{\"words_result_num\":").append(LICENSE_FIELDS.length)
                .append(",\"words_result\":{");
        for (int i = 0; i < LICENSE_FIELDS.length; i++) {
            if (i > 0) {
                json.append(',');
            }
            json.append('"').append(LICENSE_FIELDS[i]).append("\":{\"words\":\"无\"}");
        }
        json.append("}}");
        listener.onResult(new OcrResponseResult(json.toString()));
    }
}
