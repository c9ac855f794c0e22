/*
 * Holds one order-list row as strings, most behind read-only getters, while status and goods_id
 * are public fields read directly. Extending HasInvoiceStatus lets the same code read the invoice
 * state here and in OrderDetails.InvoiceBean.
 */
package com.aldevio.bean.response;

/**
 * A row of the order list. status: 0 待付款, 1 待发货, 2 待收货, 3 已完成, 4 已评价, 6 售后;
 * the invoice state invoice_status comes from HasInvoiceStatus.
 */
public class OrderListRsp extends HasInvoiceStatus {

    private String order_id;
    private String goods_name;
    private String attr_name;
    /**
     * number, price and one_price are strings and no total is computed here from them, so a paid
     * amount must come from price.
     */
    private String number;
    private String price;       //实付金额
    private String one_price;   //单价
    private String tag;         //全款/分期
    private String status_desc;
    private String goods_logo;
    private String orderDate;
    /**
     * A string code, so compare it with equals against "0", "1" and the other listed values.
     */
    public String status;
    public String goods_id;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getOne_price() {
        return one_price;
    }

    public String getTag() {
        return tag;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getGoods_logo() {
        return goods_logo;
    }

    public String getOrderDate() {
        return orderDate;
    }
}
