package com.aldevio.bean.response;

import java.io.Serializable;

/**
 * 收货地址。作为 "ADDRESS"/"serializable" extra 在 Intent 里传递，所以是 Serializable。
 * isdefault "1" 为默认地址。
 */
public class LocationInfoRsp implements Serializable {

    private String id;
    private String truename;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    public String isdefault;

    public String getId() {
        return id;
    }

    public String getTruename() {
        return truename;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
