package com.aldevio.bean.response;

/**
 * 首页公告，只显示标题。
 */
public class NoticeRsp {

    private String title;

    public String getTitle() {
        return title;
    }
}
