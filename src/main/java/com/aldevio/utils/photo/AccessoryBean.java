package com.aldevio.utils.photo;

import android.text.TextUtils;

/**
 * One picture of a picture grid: the name (object key) it was stored under and the address it is
 * shown from. The bean made with no arguments is the grid's "add" tile (isNull() is true).
 */
public class AccessoryBean {

    private String fileName;
    private String url;

    /**
     * The "添加" placeholder.
     */
    public AccessoryBean() {
    }

    public AccessoryBean(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Whether this is the "添加" placeholder (no picture address).
     */
    public boolean isNull() {
        return TextUtils.isEmpty(url);
    }
}
