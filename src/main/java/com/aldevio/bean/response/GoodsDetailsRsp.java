/*
 * Holds three parallel lists: time labels and matching in and out amounts as Float; nothing checks
 * that they have equal length, so an index valid in time_list may be out of range in the others.
 */
package com.aldevio.bean.response;

import java.util.List;

public class GoodsDetailsRsp {

    private List<String> time_list;//时间
    private List<Float> store_list;//进货
    private List<Float> expend_list;//出货

    public List<String> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<String> time_list) {
        this.time_list = time_list;
    }

    public List<Float> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<Float> store_list) {
        this.store_list = store_list;
    }

    public List<Float> getExpend_list() {
        return expend_list;
    }

    public void setExpend_list(List<Float> expend_list) {
        this.expend_list = expend_list;
    }
}
