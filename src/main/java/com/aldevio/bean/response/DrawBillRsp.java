package com.aldevio.bean.response;

import java.io.Serializable;

/**
 * Invoice details (an invoice title). Passed in Intents ("drawBillRsp", "INVOICE_INFO",
 * "serializable"), so it is Serializable. isdefault "1" marks the default title.
 */
public class DrawBillRsp implements Serializable {

    public String id;
    private String company;      //单位名称
    private String duty;         //纳税人识别号
    private String province;
    private String city;
    private String area;
    private String address;
    private String phone;
    private String depositbank;  //开户银行
    private String account;      //银行账号
    private String isdefault;

    public String getCompany() {
        return company;
    }

    public String getDuty() {
        return duty;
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

    public String getPhone() {
        return phone;
    }

    public String getDepositbank() {
        return depositbank;
    }

    public String getAccount() {
        return account;
    }

    public String getIsdefault() {
        return isdefault;
    }
}
