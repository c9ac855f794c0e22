package com.aldevio.bean.response;

/**
 * 一级分类。images 不来自服务器：首页本地追加的“全部分类”项（id 999333）用它存放本地图片资源id。
 */
public class ClasslfyRsp {

    private String id;
    private String name;
    private String image;
    public transient int images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }
}
