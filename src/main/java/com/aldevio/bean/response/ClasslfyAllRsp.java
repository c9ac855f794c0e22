package com.aldevio.bean.response;

import java.util.List;

/**
 * A second-level category (a row on the right of the category screen): id, name and its third-level
 * categories, child.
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
