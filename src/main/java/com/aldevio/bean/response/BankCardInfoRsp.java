package com.aldevio.bean.response;

/**
 * 已绑定的银行卡。isSelect 只在本地记录单选状态，1 为选中。
 */
public class BankCardInfoRsp {

    private String id;
    private String title;       //银行名称
    private String cardnumber;  //卡号
    public int isSelect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCardnumber() {
        return cardnumber;
    }
}
