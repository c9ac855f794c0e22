package com.aldevio.bean.response;

import java.io.Serializable;

/**
 * 开票信息（发票抬头）。在 Intent 里传递（"drawBillRsp"、"INVOICE_INFO"、"serializable"），所以是 Serializable。
 * isdefault "1" 为默认抬头。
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
