package com.aldevio.bean.response;

/**
 * 客服信息与几个小结果共用的 bean：
 * getService 列表项用 type(1-电话客服 2-在线客服)/contact(电话)/image(二维码图片)；
 * getLogCount 用 notice(未读消息数)；getPostageData 用 total_pay_price(含运费的实付)。
 */
public class CustomerRsp {

    private String type;
    private String contact;
    private String image;
    public int notice;
    public String total_pay_price;

    public String getType() {
        return type;
    }

    public String getContact() {
        return contact;
    }

    public String getImage() {
        return image;
    }
}
