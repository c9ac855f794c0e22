package com.aldevio.bean.response;

/**
 * A home screen notice; only its title is shown.
 */
public class NoticeRsp {

    private String title;

    public String getTitle() {
        return title;
    }
}
