/*
 * Holds a user id, phone, name, id card and bank card number as one request body, set once by the
 * constructor and never changed, since there are no setters.
 */
package com.ralmelin.carowner.https.model.request;

public class BankInfoParams {

  private String userId;
  private String phone;
  private String name;
  private String idCard;
  private String bankCardNo;

  public BankInfoParams(String userId, String phone, String name, String idCard, String bankCardNo) {
    this.userId = userId;
    this.phone = phone;
    this.name = name;
    this.idCard = idCard;
    this.bankCardNo = bankCardNo;
  }
}
