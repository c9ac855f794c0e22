/*
 * Holds evaluation counts as strings: total, with images, and three further values named goods,
 * mid and bad; each has a plain getter and setter, so numeric use needs parsing by the caller.
 */
package com.aldevio.bean.response;

public class EvaluateCountRsp {

    private String count;
    private String hasimg;
    private String goods;
    private String mid;
    private String bad;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHasimg() {
        return hasimg;
    }

    public void setHasimg(String hasimg) {
        this.hasimg = hasimg;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getBad() {
        return bad;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }
}
