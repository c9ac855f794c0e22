package com.aldevio.bean.response;

import java.io.Serializable;

/**
 * A delivery address. Passed in Intents as the "ADDRESS" / "serializable" extra, so it is
 * Serializable. isdefault "1" marks the default address.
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
