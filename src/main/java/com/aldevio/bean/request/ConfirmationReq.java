package com.aldevio.bean.request;

import java.util.List;

/**
 * 下单/运费请求体。ConfirmationActivity 用 fastjson 把它转成 JSON 字符串发送 (goods_json)，
 * fastjson 通过 getter 和 public 字段取值，所以每个私有字段都配有 getter。
 */
public class ConfirmationReq {

    private String is_cart;   //1-购物车结算 其他-直接购买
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
     * 一行商品。province 只在运费请求里填写，card_id（购物车id）只在下单请求里填写，
     * 未填写的为 null，fastjson 默认不输出 null 值。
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
