package com.aldevio.bean.response;

/**
 * A bid category: item its name, icon the icon path, key its number (passed as the filter value TYPE).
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
