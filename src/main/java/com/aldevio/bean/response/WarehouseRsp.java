package com.aldevio.bean.response;

/**
 * 仓库的一名库管员：uid、姓名、手机号。
 */
public class WarehouseRsp {

    private String uid;
    private String uname;
    private String umobile;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUmobile() {
        return umobile;
    }
}
