/*
 * Carries a bound oil card id with original price, amount and discount, all as strings, so any
 * number formatting happens before construction.
 */
package com.ralmelin.carowner.https.model.request;

public class ChargeOilCardParams {

  private String oilCardBindId;
  private String originalPrice;
  private String amount;
  private String discount;

  public ChargeOilCardParams(String oilCardBindId, String originalPrice, String amount, String discount) {
    this.oilCardBindId = oilCardBindId;
    this.originalPrice = originalPrice;
    this.amount = amount;
    this.discount = discount;
  }
}
