package com.aldevio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 仓库，同时也是仓库列表的外层 (getDepotListData)：
 * 外层用 list(仓库列表) 和 is_havedepot(是否有自己管理的仓库，0-没有)；
 * 邀请库管员 (getInviteData) 用 invite_qrcode / invite_url。
 * 一个仓库：id、title、username(库管员)、manageid(库管员id)、color(卡片颜色，#RRGGBB)。
 * isSelect / isedit 只在本地记录勾选与编辑状态。作为 "serializable" extra 传给编辑页，所以是 Serializable。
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
