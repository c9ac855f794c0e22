package com.aldevio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A warehouse, and also the outer object of the warehouse list (getDepotListData):
 * the outer object uses list (the warehouses) and is_havedepot (whether the user keeps a warehouse,
 * 0 none); inviting a keeper (getInviteData) uses invite_qrcode / invite_url.
 * A warehouse: id, title, username (its keeper), manageid (the keeper's id), color (the card colour,
 * #RRGGBB). isSelect / isedit only keep the check and edit states locally. Passed to the edit screen as
 * the "serializable" extra, so it is Serializable.
 */
public class ProjectmanagementRsp implements Serializable {

    private String id;
    private String title;
    private String username;
    public String manageid;
    public String color;
    public int isSelect;
    public int isedit;

    private List<ProjectmanagementRsp> list;
    private int is_havedepot;

    public String invite_qrcode;
    public String invite_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public List<ProjectmanagementRsp> getList() {
        return list;
    }

    public int getIs_havedepot() {
        return is_havedepot;
    }
}
