package com.aldevio.bean.response;

/**
 * 购物车的一行。goods_price 是单价，参与合计运算 (单价 x 数量)；num 是购买数量，stock 是库存；
 * isSelect 只在本地记录勾选状态，1 为选中。
 */
public class ShopCartRsp {

    private String cart_id;
    private String goods_id;
    private String goods_name;
    private String attr_name;
    private String images;
    private float goods_price;
    private int num;
    public int stock;
    public int isSelect;

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public String getImages() {
        return images;
    }

    public float getGoods_price() {
        return goods_price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
