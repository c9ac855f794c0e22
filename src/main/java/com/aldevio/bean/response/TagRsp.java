package com.aldevio.bean.response;

/**
 * 筛选弹窗里的一个选项（分期/不分期）：显示文字和是否选中。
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
