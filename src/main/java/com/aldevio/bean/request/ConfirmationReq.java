package com.aldevio.bean.request;

import java.util.List;

/**
 * The body of the order and postage requests. ConfirmationActivity turns it into a JSON string with
 * fastjson and sends it (goods_json); fastjson reads getters and public fields, so each private field
 * has a getter.
 */
public class ConfirmationReq {

    private String is_cart;   //1: 购物车结算, other: 直接购买
    private List<DataBean> data;

    public String getIs_cart() {
        return is_cart;
    }

    public void setIs_cart(String is_cart) {
        this.is_cart = is_cart;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A row of goods. province is filled in only for the postage request and card_id (the cart id)
     * only for the order request; the others stay null, which fastjson leaves out by default.
     */
    public static class DataBean {
        private String goods_id;
        private String number;
        private String attr_id;
        public String province;
        public String card_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }
    }
}
