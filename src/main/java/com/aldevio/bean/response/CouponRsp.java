package com.aldevio.bean.response;

/**
 * 优惠券。列表里的每一行是一张券；getCoupon 的回答只用 num（可领取的张数，大于 0 时弹出领券框）。
 * status: 0-未使用 2-不可用(灰色)；get_type "1" 表示已领取；ticket_type "1" 表示全品类券。
 */
public class CouponRsp {

    private String id;
    private String status;
    private String status_text;      //按钮文字
    private String close_text;       //简短说明，如“满100减10”
    private String discounts_text;   //使用条件说明
    private String reduction_text;   //优惠金额
    private String time_text;        //有效期
    public String get_type;
    public String ticket_type;
    public int num;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getClose_text() {
        return close_text;
    }

    public String getDiscounts_text() {
        return discounts_text;
    }

    public String getReduction_text() {
        return reduction_text;
    }

    public String getTime_text() {
        return time_text;
    }
}
