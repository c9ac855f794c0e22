package com.aldevio.bean.response;

/**
 * A coupon. Each row of a list is one coupon; the reply of getCoupon uses only num (how many can be
 * claimed; above 0 the claim dialog pops up). status: 0 未使用, 2 不可用 (grey); get_type "1" means
 * claimed; ticket_type "1" means it is valid for every category.
 */
public class CouponRsp {

    private String id;
    private String status;
    private String status_text;      //按钮文字
    private String close_text;       //简短说明, e.g. “满100减10”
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
