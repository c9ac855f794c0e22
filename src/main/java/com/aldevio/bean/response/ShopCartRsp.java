package com.aldevio.bean.response;

/**
 * A row of the cart. goods_price is the unit price, used in the total (unit price x quantity); num is
 * the quantity and stock the stock; isSelect only keeps the check state locally, 1 is checked.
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
