package com.aldevio.bean.response;

/**
 * One keeper of a warehouse: uid, name, phone number.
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
