package com.aldevio.bean.response;

/**
 * A bean shared by the customer service info and a few small replies:
 * getService's items use type (1 phone service, 2 online service), contact (the phone number) and
 * image (the QR picture); getLogCount uses notice (unread messages); getPostageData uses
 * total_pay_price (the amount to pay, postage included).
 */
public class CustomerRsp {

    private String type;
    private String contact;
    private String image;
    public int notice;
    public String total_pay_price;

    public String getType() {
        return type;
    }

    public String getContact() {
        return contact;
    }

    public String getImage() {
        return image;
    }
}
