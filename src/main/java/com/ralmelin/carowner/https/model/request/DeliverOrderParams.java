/*
 * Carries an order id, unloading volume, evidence image, goods resource id, location description
 * and unload coordinates as one request body. Latitude and longitude are strings here, so callers
 * format the numbers before construction.
 */
package com.ralmelin.carowner.https.model.request;

public class DeliverOrderParams {

  private String id;
  private String unloadingVolume;
  private String unloadingEvidenceImg;
  private String goodsResourceId;
  private String locDesc;
  private String unloadLat;
  private String unloadLng;

  public DeliverOrderParams(String id, String unloadingVolume, String unloadingEvidenceImg, String goodsResourceId,
      String locDesc, String unloadLat, String unloadLng) {
    this.id = id;
    this.unloadingVolume = unloadingVolume;
    this.unloadingEvidenceImg = unloadingEvidenceImg;
    this.goodsResourceId = goodsResourceId;
    this.locDesc = locDesc;
    this.unloadLat = unloadLat;
    this.unloadLng = unloadLng;
  }
}
