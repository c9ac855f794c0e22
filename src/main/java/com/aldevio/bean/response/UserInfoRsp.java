package com.aldevio.bean.response;

import java.io.Serializable;

/**
 * 登录用户，登录/注册/修改资料后以 "LoginDate" 保存 (RxSPUtils.saveObject) 并在各处读回，
 * 所以是 Serializable。token 是接口令牌。
 * 标志位都是字符串，"1" 表示是：ispwd 已设登录密码、ispaypwd 已设支付密码、isauth 已实名、
 * istiebank 已绑卡、isperson 已完成个人认证。u_type 是库存角色（"1" 为库管员，空当作 "0"）。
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
