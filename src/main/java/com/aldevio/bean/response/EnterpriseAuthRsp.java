/*
 * Summarises enterprise authentication progress as four status values, business licence, legal
 * person, bank account and entrust, each paired with a _text field holding its display text;
 * authorization is a public field with no accessor.
 */
package com.aldevio.bean.response;

public class EnterpriseAuthRsp {

    private String business_status;//营业执照
    private String law_status;     //法人材料
    private String bank_status;    //银行账户
    private String entrust_status; //委托录入

    /**
     * Each _text field pairs with the status field of the same prefix, so a screen can show text
     * without mapping codes itself; nothing here keeps the two in step.
     */
    private String business_status_text;//营业执照
    private String law_status_text;     //法人材料
    private String bank_status_text;    //银行账户
    private String entrust_status_text; //委托录入

    /**
     * Public and without getter or setter, so it is read and written directly, unlike every other
     * field here.
     */
    public String authorization;

    public String getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public String getLaw_status() {
        return law_status;
    }

    public void setLaw_status(String law_status) {
        this.law_status = law_status;
    }

    public String getEntrust_status() {
        return entrust_status;
    }

    public void setEntrust_status(String entrust_status) {
        this.entrust_status = entrust_status;
    }

    /**
     * Bank accessors sit after entrust although bank_status is declared before it; the order has
     * no effect.
     */
    public String getBank_status() {
        return bank_status;
    }

    public void setBank_status(String bank_status) {
        this.bank_status = bank_status;
    }

    public String getBusiness_status_text() {
        return business_status_text;
    }

    public void setBusiness_status_text(String business_status_text) {
        this.business_status_text = business_status_text;
    }

    public String getLaw_status_text() {
        return law_status_text;
    }

    public void setLaw_status_text(String law_status_text) {
        this.law_status_text = law_status_text;
    }

    public String getEntrust_status_text() {
        return entrust_status_text;
    }

    public void setEntrust_status_text(String entrust_status_text) {
        this.entrust_status_text = entrust_status_text;
    }

    public String getBank_status_text() {
        return bank_status_text;
    }

    public void setBank_status_text(String bank_status_text) {
        this.bank_status_text = bank_status_text;
    }
}
