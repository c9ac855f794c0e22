/*
 * Holds one enterprise's authentication record in three groups, business licence, legal person and
 * entrust, each with its own status string. Every field is a private String behind a plain getter
 * and setter pair with no validation or conversion, so empty or missing values reach callers
 * unchanged.
 */
package com.aldevio.bean.response;

/**
 * 企业认证信息
 */
public class EnterPriseTypeAuthRsp {

    //营业执照
    private String business_pic;
    //公司名称
    private String business_companyname;
    //信用代码
    private String business_creditcode;
    //经营地址省
    private String business_province;
    //经营地址市
    private String business_city;
    //经营地址区
    private String business_area;
    //地址详情
    private String business_address;
    //经营范围
    private String business_scope;
    //营业期限类型
    private String business_deadlinetype;
    //营业期限
    private String business_deadlinetime;

    /**
     * Status of the business licence group, kept apart from law_status and entrust_status so each
     * group can be judged on its own; it is raw text with no mapping here.
     */
    private String business_status;

    /**
     * Legal person group: front and reverse id card images, card type, name, number and validity,
     * mirroring the business group's deadline type and time pair.
     */
    private String law_idcardfront;
    private String law_idcardreverse;
    private String law_idcardtype;
    private String law_name;
    private String law_idcardnumber;
    /**
     * Deadline type and time come as a pair, like business_deadlinetype and business_deadlinetime;
     * nothing here ties one to the other, so a caller must read both.
     */
    private String law_deadlinetype;
    private String law_deadlinetime;
    /**
     * Status for the legal person group only.
     */
    private String law_status;

    /**
     * Entrust group: a picture value, an extra text value and a status; unlike the other two
     * groups it has no deadline fields.
     */
    private String entrust_pic;
    private String entrust_other;
    private String entrust_status;

    /**
     * Accessors below only read or write the matching field, so a setter given null stores null
     * and the getter returns it as is.
     */
    public String getBusiness_pic() {
        return business_pic;
    }

    public void setBusiness_pic(String business_pic) {
        this.business_pic = business_pic;
    }

    public String getBusiness_companyname() {
        return business_companyname;
    }

    public void setBusiness_companyname(String business_companyname) {
        this.business_companyname = business_companyname;
    }

    public String getBusiness_creditcode() {
        return business_creditcode;
    }

    public void setBusiness_creditcode(String business_creditcode) {
        this.business_creditcode = business_creditcode;
    }

    public String getBusiness_province() {
        return business_province;
    }

    public void setBusiness_province(String business_province) {
        this.business_province = business_province;
    }

    public String getBusiness_city() {
        return business_city;
    }

    public void setBusiness_city(String business_city) {
        this.business_city = business_city;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    public String getBusiness_address() {
        return business_address;
    }

    public void setBusiness_address(String business_address) {
        this.business_address = business_address;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    public String getBusiness_deadlinetype() {
        return business_deadlinetype;
    }

    public void setBusiness_deadlinetype(String business_deadlinetype) {
        this.business_deadlinetype = business_deadlinetype;
    }

    /**
     * Returned as the raw string; any date parsing is left to the caller.
     */
    public String getBusiness_deadlinetime() {
        return business_deadlinetime;
    }

    public void setBusiness_deadlinetime(String business_deadlinetime) {
        this.business_deadlinetime = business_deadlinetime;
    }

    /**
     * Status getters return the stored text without mapping it to an enum, unlike
     * HasInvoiceStatus.
     */
    public String getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public String getLaw_idcardfront() {
        return law_idcardfront;
    }

    public void setLaw_idcardfront(String law_idcardfront) {
        this.law_idcardfront = law_idcardfront;
    }

    public String getLaw_idcardreverse() {
        return law_idcardreverse;
    }

    public void setLaw_idcardreverse(String law_idcardreverse) {
        this.law_idcardreverse = law_idcardreverse;
    }

    public String getLaw_idcardtype() {
        return law_idcardtype;
    }

    public void setLaw_idcardtype(String law_idcardtype) {
        this.law_idcardtype = law_idcardtype;
    }

    public String getLaw_name() {
        return law_name;
    }

    public void setLaw_name(String law_name) {
        this.law_name = law_name;
    }

    /**
     * The id card number is kept and returned as a plain string, so leading zeros or letters in
     * the reply are preserved.
     */
    public String getLaw_idcardnumber() {
        return law_idcardnumber;
    }

    public void setLaw_idcardnumber(String law_idcardnumber) {
        this.law_idcardnumber = law_idcardnumber;
    }

    public String getLaw_deadlinetype() {
        return law_deadlinetype;
    }

    public void setLaw_deadlinetype(String law_deadlinetype) {
        this.law_deadlinetype = law_deadlinetype;
    }

    public String getLaw_deadlinetime() {
        return law_deadlinetime;
    }

    public void setLaw_deadlinetime(String law_deadlinetime) {
        this.law_deadlinetime = law_deadlinetime;
    }

    public String getLaw_status() {
        return law_status;
    }

    public void setLaw_status(String law_status) {
        this.law_status = law_status;
    }

    public String getEntrust_pic() {
        return entrust_pic;
    }

    public void setEntrust_pic(String entrust_pic) {
        this.entrust_pic = entrust_pic;
    }

    public String getEntrust_other() {
        return entrust_other;
    }

    public void setEntrust_other(String entrust_other) {
        this.entrust_other = entrust_other;
    }

    /**
     * Last accessor pair; the entrust group has no name or number fields, only picture, other and
     * status.
     */
    public String getEntrust_status() {
        return entrust_status;
    }

    public void setEntrust_status(String entrust_status) {
        this.entrust_status = entrust_status;
    }
}
