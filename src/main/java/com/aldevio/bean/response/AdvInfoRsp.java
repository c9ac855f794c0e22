package com.aldevio.bean.response;

/**
 * An ad slot (getTypeAdv: 1 home banner, 2 home picture, 3 share settings).
 * side decides where a tap leads, value is where (the link when sharing), image the picture path.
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
