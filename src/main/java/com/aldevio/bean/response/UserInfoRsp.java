package com.aldevio.bean.response;

import java.io.Serializable;

/**
 * The logged-in user, saved as "LoginDate" (RxSPUtils.saveObject) after login, sign-up or a profile
 * change and read back in many places, so it is Serializable. token is the API token.
 * The flags are strings, "1" meaning yes: ispwd a login password is set, ispaypwd a payment password
 * is set, isauth real-name verified, istiebank a card is bound, isperson personal verification done.
 * u_type is the stock role ("1" a warehouse keeper; empty counts as "0").
 */
public class UserInfoRsp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private String gender;
    private String ispwd;
    private String isauth;
    private String istiebank;
    public String ispaypwd;
    public String isperson;
    public String birthday;
    public String u_type;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getIspwd() {
        return ispwd;
    }

    public void setIspwd(String ispwd) {
        this.ispwd = ispwd;
    }

    public String getIsauth() {
        return isauth;
    }

    public void setIstiebank(String istiebank) {
        this.istiebank = istiebank;
    }
}
