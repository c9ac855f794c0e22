/*
 * Serializable order record holding order ids, installment and general-goods pending counters, an
 * unread count, installment bill payment details and pay callback data, plus a list of
 * StagesDataBean entries each holding repay and overdue strings.
 */
package com.aldevio.bean.response;

import java.io.Serializable;
import java.util.List;

public class OrderEntity implements Serializable {

    public String ordersn;
    public String order_id;
    public String relet_date;
    public String type; //分期类型

    /**
     * Counters are ints defaulting to 0, so an absent count reads as zero rather than null.
     */
    public int pending_pay;  //分期-待支付
    public int pending_complete;//分期-待完善
    public int pending_settle;  //分期-待结算
    public int pending_overdue;  //分期-已逾期

    public int pending_leased;  //百货-待租赁
    public int pending_receiving; //百货-待收货
    public int pending_deliver;    //百货-待发货

    public String no_read;//未读信息数
    public String list;

    //====================分期账单支付详情=============================
    public String surplus_money;  //剩余金额
    public String current_money;  //本期需还金额
    public String rid;  //交易单号
    /**
     * paytype is a String, so compare it as text, e.g. "1", not as an int.
     */
    public String paytype;//1线上微信2线下抵扣
    public String payurl; //支付url 将生成的qrcode生成二维码
    public String alloverdue;

    //==============================支付回调================================
    public String pay_price;

    /**
     * outOrderId and urlNotify are private with accessors, unlike the public fields above.
     */
    private String outOrderId;//商户订单号
    private String urlNotify;//回调地址
    private List<StagesDataBean> stages_data;

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getUrlNotify() {
        return urlNotify;
    }

    public void setUrlNotify(String urlNotify) {
        this.urlNotify = urlNotify;
    }

    public List<StagesDataBean> getStages_data() {
        return stages_data;
    }

    public void setStages_data(List<StagesDataBean> stages_data) {
        this.stages_data = stages_data;
    }

    /**
     * Implements Serializable as well, needed because a non-empty stages_data is serialized with
     * the order.
     */
    public static class StagesDataBean implements Serializable {
        private  String repay;
        private String overdue;

        public String getRepay() {
            return repay;
        }

        public void setRepay(String repay) {
            this.repay = repay;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }
    }
}
