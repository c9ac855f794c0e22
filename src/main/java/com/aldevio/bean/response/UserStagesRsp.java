/*
 * Carries a user's money amounts, repayment details and order counts as eight string fields with
 * getters and setters, so every value arrives unparsed and callers must convert it. Accessor names
 * keep the underscores of their fields, for example getCan_use_money.
 */
package com.aldevio.bean.response;

public class UserStagesRsp {

  /**
   * Amounts are strings, so no numeric format, sign or range is enforced here; null passes through
   * unchanged.
   */
  private String can_use_money;
  private String have_use_money;
  /**
   * The stay_*_number fields hold counts, also as strings, and must be parsed before any
   * arithmetic.
   */
  private String stay_pay_number;
  private String stay_deliver_number;
  private String stay_evaluate_number;
  private String stay_return_number;
  private String now_repay_money;
  /**
   * near_repay_day is a string, so its format is whatever the sender supplied.
   */
  private String near_repay_day;

  public String getNow_repay_money() {
    return now_repay_money;
  }

  public void setNow_repay_money(String now_repay_money) {
    this.now_repay_money = now_repay_money;
  }

  public String getNear_repay_day() {
    return near_repay_day;
  }

  public void setNear_repay_day(String near_repay_day) {
    this.near_repay_day = near_repay_day;
  }

  public String getCan_use_money() {
    return can_use_money;
  }

  public void setCan_use_money(String can_use_money) {
    this.can_use_money = can_use_money;
  }

  public String getHave_use_money() {
    return have_use_money;
  }

  public void setHave_use_money(String have_use_money) {
    this.have_use_money = have_use_money;
  }

  public String getStay_pay_number() {
    return stay_pay_number;
  }

  public void setStay_pay_number(String stay_pay_number) {
    this.stay_pay_number = stay_pay_number;
  }

  public String getStay_deliver_number() {
    return stay_deliver_number;
  }

  public void setStay_deliver_number(String stay_deliver_number) {
    this.stay_deliver_number = stay_deliver_number;
  }

  public String getStay_evaluate_number() {
    return stay_evaluate_number;
  }

  public void setStay_evaluate_number(String stay_evaluate_number) {
    this.stay_evaluate_number = stay_evaluate_number;
  }

  public String getStay_return_number() {
    return stay_return_number;
  }

  public void setStay_return_number(String stay_return_number) {
    this.stay_return_number = stay_return_number;
  }
}
