// Plain stand-in for the WeBank face-check SDK (com.webank.facelight), which cannot be had here; written from the app's callers.
// Why a face check did not pass: domain, code, description and reason.
package com.webank.facelight.contants;

public class WbFaceError {
    private final String mDomain;
    private final String mCode;
    private final String mDesc;
    private final String mReason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        mDomain = domain;
        mCode = code;
        mDesc = desc;
        mReason = reason;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getReason() {
        return mReason;
    }
}
