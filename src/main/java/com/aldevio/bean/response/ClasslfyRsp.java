package com.aldevio.bean.response;

/**
 * A first-level category. images does not come from the server: the “全部分类” item that the home
 * screen adds itself (id 999333) keeps a local drawable id in it.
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
