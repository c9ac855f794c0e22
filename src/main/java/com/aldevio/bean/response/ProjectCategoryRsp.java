package com.aldevio.bean.response;

/**
 * 招标分类：item 分类名，icon 图标路径，key 分类编号（作为筛选值 TYPE 传递）。
 */
public class ProjectCategoryRsp {

    private String item;
    private String icon;
    private int key;

    public String getItem() {
        return item;
    }

    public String getIcon() {
        return icon;
    }

    public int getKey() {
        return key;
    }
}
