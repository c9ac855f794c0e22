package com.aldevio.bean.response;

/**
 * 招标项目：列表和详情共用。content 是 HTML 正文，h5_url 用于分享，pdf_url 是招标文件。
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
