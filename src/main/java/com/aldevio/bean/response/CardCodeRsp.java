/*
 * Response holder for mchntssn, id and token; mchntssn and token use getters and setters while id
 * is a public field read directly.
 */
package com.aldevio.bean.response;

public class CardCodeRsp {

    private String mchntssn;
    public String id;
    private String token;

    public String getMchntssn() {
        return mchntssn;
    }

    public void setMchntssn(String mchntssn) {
        this.mchntssn = mchntssn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
