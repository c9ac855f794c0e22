package com.aldevio.bean.response;

import java.util.List;

/**
 * 二级分类（分类页右侧的一行）：id、名称和它下面的三级分类 child。
 */
public class ClasslfyAllRsp {

    private String id;
    private String name;
    private List<ClasslfyRsp> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ClasslfyRsp> getChild() {
        return child;
    }
}
