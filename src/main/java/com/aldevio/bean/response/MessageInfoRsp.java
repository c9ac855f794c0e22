package com.aldevio.bean.response;

/**
 * A message. is_read "1" means read; url is the address of its details page; isSelect only keeps the
 * check state locally.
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
