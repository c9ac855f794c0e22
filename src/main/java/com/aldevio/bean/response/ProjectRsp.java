package com.aldevio.bean.response;

/**
 * A bid (招标) project, for both the list and the details. content is the HTML text, h5_url is for
 * sharing, pdf_url is the tender document.
 */
public class ProjectRsp {

    private int id;
    private String title;
    private String type_text;   //分类名
    private String money;       //金额
    private String city;
    private String time;        //发布时间
    private String content;
    private String h5_url;
    private String pdf_url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType_text() {
        return type_text;
    }

    public String getMoney() {
        return money;
    }

    public String getCity() {
        return city;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getPdf_url() {
        return pdf_url;
    }
}
