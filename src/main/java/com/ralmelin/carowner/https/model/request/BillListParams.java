/*
 * Groups a vehicle id, trade type and paging values into a request body; every value, including
 * page number and page size, is carried as a string.
 */
package com.ralmelin.carowner.https.model.request;

public class BillListParams {

  private String vehicleId;
  private String tradeType;
  private String currentPage;
  private String pageSize;

  public BillListParams(String vehicleId, String tradeType, String currentPage, String pageSize) {
    this.vehicleId = vehicleId;
    this.tradeType = tradeType;
    this.currentPage = currentPage;
    this.pageSize = pageSize;
  }
}
