/*
 * Product list entry with id, name, price, sales volume, images, stag values, periods, deposit,
 * once price and category info as private strings with getter and setter pairs, plus public
 * goods_id, log_id and an int isSelect for selection state.
 */
package com.aldevio.bean.response;

public class ProduceInfoRsp {

    private String id;
    private String goods_name;
    private String goods_price;
    private String sales_volume;
    private String images;
    private String stag;
    private String stag_price;
    private String periods;
    private String deposit;
    private String once_price;
    private String category_info;

    /**
     * goods_id sits beside id; both are strings and nothing here links them.
     */
    public String goods_id;
    public String log_id;
    /**
     * int flag defaulting to 0; the public field is changed without an accessor.
     */
    public int isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * Price is returned as the raw string, so arithmetic needs parsing and a malformed value fails
     * there, not here.
     */
    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    /**
     * images is one string, not a list; any splitting is up to the caller.
     */
    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getStag() {
        return stag;
    }

    public void setStag(String stag) {
        this.stag = stag;
    }

    public String getStag_price() {
        return stag_price;
    }

    public void setStag_price(String stag_price) {
        this.stag_price = stag_price;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOnce_price() {
        return once_price;
    }

    public void setOnce_price(String once_price) {
        this.once_price = once_price;
    }

    public String getCategory_info() {
        return category_info;
    }

    public void setCategory_info(String category_info) {
        this.category_info = category_info;
    }
}
