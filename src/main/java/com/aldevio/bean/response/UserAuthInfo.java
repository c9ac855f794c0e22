/*
 * Holds a user's address, two parallel groups of oneship and twoship contact fields, and a set of
 * status flags, all as strings with plain getters and setters. Three helper methods turn selected
 * flags into booleans by comparing them with "1", so any other value, including null, reads as
 * false. Seven fields (truename, idcard, mobile, isother, isperson, iscompany, isprotocol) are
 * public and have no accessors, so callers read and write them directly.
 */
package com.aldevio.bean.response;

public class UserAuthInfo {
  private String province;
  private String city;
  private String area;
  private String address;
  /**
   * The oneship and twoship groups each carry an id, name, phone and title, kept as separate
   * parallel fields rather than a list.
   */
  private String oneshipid;
  private String oneshipname;
  private String oneshipphone;
  private String twoshipid;
  private String twoshipname;
  private String twoshipphone;
  private String oneshiptitle;
  private String twoshiptitle;
  /**
   * Flags are stored as raw strings; only isauth, istiebank and isaddrbook get boolean helpers
   * below, so callers must compare the other flags themselves.
   */
  private String isauth;
  private String isinfo;
  private String istiebank;
  private String isaddrbook;
  private String ismobile;
  private String issms;
  private String iscalllog;
  /**
   * These public fields bypass any setter, so nothing here checks or converts what is assigned to
   * them.
   */
  public String truename;
  public String idcard;
  public String mobile;
  public String isother;
  public String isperson;
  public String iscompany;
  public String isprotocol;

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getArea() {
    return area;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getOneshipid() {
    return oneshipid;
  }

  public void setOneshipid(String oneshipid) {
    this.oneshipid = oneshipid;
  }

  public String getOneshipname() {
    return oneshipname;
  }

  public void setOneshipname(String oneshipname) {
    this.oneshipname = oneshipname;
  }

  public String getOneshipphone() {
    return oneshipphone;
  }

  public void setOneshipphone(String oneshipphone) {
    this.oneshipphone = oneshipphone;
  }

  public String getTwoshipid() {
    return twoshipid;
  }

  public void setTwoshipid(String twoshipid) {
    this.twoshipid = twoshipid;
  }

  public String getTwoshipname() {
    return twoshipname;
  }

  public void setTwoshipname(String twoshipname) {
    this.twoshipname = twoshipname;
  }

  public String getTwoshipphone() {
    return twoshipphone;
  }

  public void setTwoshipphone(String twoshipphone) {
    this.twoshipphone = twoshipphone;
  }

  public String getOneshiptitle() {
    return oneshiptitle;
  }

  public void setOneshiptitle(String oneshiptitle) {
    this.oneshiptitle = oneshiptitle;
  }

  public String getTwoshiptitle() {
    return twoshiptitle;
  }

  public void setTwoshiptitle(String twoshiptitle) {
    this.twoshiptitle = twoshiptitle;
  }

  public String getIsauth() {
    return isauth;
  }

  public void setIsauth(String isauth) {
    this.isauth = isauth;
  }

  public String getIsinfo() {
    return isinfo;
  }

  public void setIsinfo(String isinfo) {
    this.isinfo = isinfo;
  }

  public String getIstiebank() {
    return istiebank;
  }

  public void setIstiebank(String istiebank) {
    this.istiebank = istiebank;
  }

  public String getIsaddrbook() {
    return isaddrbook;
  }

  public void setIsaddrbook(String isaddrbook) {
    this.isaddrbook = isaddrbook;
  }

  public String getIsmobile() {
    return ismobile;
  }

  public void setIsmobile(String ismobile) {
    this.ismobile = ismobile;
  }

  public String getIssms() {
    return issms;
  }

  public void setIssms(String issms) {
    this.issms = issms;
  }

  public String getIscalllog() {
    return iscalllog;
  }

  public void setIscalllog(String iscalllog) {
    this.iscalllog = iscalllog;
  }

  /**
   * Returns a boxed Boolean, unlike the two primitive helpers below, but the result is never null
   * because equals always yields true or false. Calling equals on the literal avoids a
   * NullPointerException when isauth was never set.
   */
  public Boolean isAuth(){
    return "1".equals(isauth);
  }
  /**
   * True only when istiebank is exactly "1"; values such as " 1", "01" or "true" give false.
   */
  public boolean isBankAuth() {
    return "1".equals(istiebank);
  }
  /**
   * Applies the same exact-"1" rule to isaddrbook.
   */
  public boolean isTxlAuth() {
    return "1".equals(isaddrbook);
  }
}
