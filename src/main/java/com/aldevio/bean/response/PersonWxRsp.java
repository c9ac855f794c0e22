/*
 * Carries the values returned by the ID recognition and face check calls; orderNo and the five
 * openApi values are private with getters, while faceId, agreementNo and keyLicence are public
 * fields read directly.
 */
package com.aldevio.bean.response;

/**
 * The signed parameters that Tencent Cloud (WeBank) OCR and face check need (getIdascOrderid / getFaceId).
 */
public class PersonWxRsp {

    private String orderNo;
    private String openApiAppId;
    private String openApiAppVersion;
    private String openApiNonce;
    private String openApiUserId;
    private String openApiSign;
    /**
     * orderNo is the value getFaceId takes, and agreementNo goes back with orderNo in
     * commitAccIdasc.
     */
    public String faceId;
    public String agreementNo;
    public String keyLicence;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOpenApiAppId() {
        return openApiAppId;
    }

    public String getOpenApiAppVersion() {
        return openApiAppVersion;
    }

    public String getOpenApiNonce() {
        return openApiNonce;
    }

    public String getOpenApiUserId() {
        return openApiUserId;
    }

    public String getOpenApiSign() {
        return openApiSign;
    }
}
