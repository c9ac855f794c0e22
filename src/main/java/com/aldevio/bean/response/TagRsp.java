package com.aldevio.bean.response;

/**
 * An option of the filter popup (分期/不分期): the text shown and whether it is selected.
 */
public class TagRsp {

    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
