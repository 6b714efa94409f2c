/*
 * Bundles load and unload area ids, int paging values and load and unload times as strings into
 * one request body. In the constructor, the paging arguments sit between the area ids and the
 * times.
 */
package com.ralmelin.carowner.https.model.request;

public class NearParams {

  private String loadAreaId;
  private String unloadAreaId;
  private int currentPage;
  private int pageSize;
  private String loadTime;
  private String unloadTime;

  public NearParams(String loadAreaId, String unloadAreaId, int currentPage, int pageSize, String loadTime,
      String unloadTime) {
    this.loadAreaId = loadAreaId;
    this.unloadAreaId = unloadAreaId;
    this.currentPage = currentPage;
    this.pageSize = pageSize;
    this.loadTime = loadTime;
    this.unloadTime = unloadTime;
  }
}
