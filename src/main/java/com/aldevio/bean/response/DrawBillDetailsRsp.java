package com.aldevio.bean.response;

/**
 * An order's invoice details (getOrderInvoice). is_invoice "1" means the invoice has been issued.
 */
public class DrawBillDetailsRsp {

    private String is_invoice;
    private String serial;     //订单号
    private String add_time;   //下单时间
    private String type;       //发票类型
    private String company;    //单位名称
    private String duty;       //税号

    public String getIs_invoice() {
        return is_invoice;
    }

    public String getSerial() {
        return serial;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getType() {
        return type;
    }

    public String getCompany() {
        return company;
    }

    public String getDuty() {
        return duty;
    }
}
