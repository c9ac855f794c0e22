/*
 * Serializable stock record with id, de_id, title, model type, store count, update time, depot and
 * a change amount, plus public state num, change_type and isSelect.
 */
package com.aldevio.bean.response;

import java.io.Serializable;

public class GoodsRsp implements Serializable{

    private String id;
    private String de_id;
    private String title;
    private String model_type;
    private int store;
    private String updatetime;
    private String depot;  //仓库名
    private int change_store;  //变动库存

    /**
     * Starts at 0 and is changed directly; being a plain int it is not clamped to store.
     */
    public int num=0;   //选中的商品数量

    /**
     * Nothing restricts the int to the two values noted.
     */
    public int change_type;  // 变动类型 0增加1减少

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDe_id() {
        return de_id;
    }

    public void setDe_id(String de_id) {
        this.de_id = de_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getDepot() {
        return depot;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    /**
     * change_store has a getter but no setter here.
     */
    public int getChange_store() {
        return change_store;
    }

    /**
     * Declared last but still part of the serialized state, since it is not transient.
     */
    public int isSelect;  //item  checkbox是否选中
}
