package com.aldevio.bean.response;

/**
 * 一条消息通知。is_read "1" 为已读；url 是消息详情页地址；isSelect 只在本地记录勾选状态。
 */
public class MessageInfoRsp {

    private String id;
    private String title;
    private String is_read;
    public String url;
    public int isSelect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
