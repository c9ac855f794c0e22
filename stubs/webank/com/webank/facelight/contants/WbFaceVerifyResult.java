// Plain stand-in for the WeBank face-check SDK (com.webank.facelight), which cannot be had here; written from the app's callers.
// The outcome of a face check.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private final boolean mSuccess;
    private final String mLiveRate;
    private final String mSimilarity;
    private final WbFaceError mError;

    public WbFaceVerifyResult(boolean success, String liveRate, String similarity, WbFaceError error) {
        mSuccess = success;
        mLiveRate = liveRate;
        mSimilarity = similarity;
        mError = error;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getLiveRate() {
        return mLiveRate;
    }

    public String getSimilarity() {
        return mSimilarity;
    }

    public WbFaceError getError() {
        return mError;
    }
}
