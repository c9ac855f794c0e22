package com.aldevio.bean.response;

/**
 * A bound bank card. isSelect only keeps the single choice locally; 1 is selected.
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
