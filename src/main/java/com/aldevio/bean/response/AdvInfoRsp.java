package com.aldevio.bean.response;

/**
 * 广告位 (getTypeAdv: 1-首页轮播 2-首页图片 3-分享配置)。
 * side 决定点击后的跳转类型，value 是跳转的值（分享时为链接），image 是图片路径。
 */
public class AdvInfoRsp {

    public String side;   //跳转类型
    private String value; //跳转值/链接
    private String image; //图片路径

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }
}
