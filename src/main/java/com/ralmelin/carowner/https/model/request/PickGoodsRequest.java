/*
 * Collects loading details for a request: volume, evidence image, goods resource id, a route of
 * PointEntity points, load coordinates, location text, a type code and an id. One constructor
 * fills every field, while the two-argument one sets only goodsResourceId and type and leaves the
 * rest null.
 */
package com.ralmelin.carowner.https.model.request;

import com.ralmelin.carowner.entity.PointEntity;

import java.util.ArrayList;

public class PickGoodsRequest {
  private String id;
  private String loadingVolume;
  private String loadingEvidenceImg;
  private String goodsResourceId;
  private String locDesc;
  private int type;
  /**
   * Boxed Double fields stay null when the two-argument constructor is used; the full constructor
   * autoboxes its primitive double arguments into them.
   */
  private Double loadLat;
  private Double loadLng;
  private ArrayList<PointEntity> routes;


  /**
   * Argument order differs from field order: routes and the coordinates come before locDesc and
   * type, and id comes last.
   */
  public PickGoodsRequest(String loadingVolume, String loadingEvidenceImg, String goodsResourceId,
      ArrayList<PointEntity> routes, double loadLat, double loadLng, String locDesc, int type, String id) {
    this.loadingVolume = loadingVolume;
    this.loadingEvidenceImg = loadingEvidenceImg;
    this.goodsResourceId = goodsResourceId;
    // The caller's list reference is stored as given, so later changes to that list are visible
    // through this request.
    this.routes = routes;
    this.loadLat = loadLat;
    this.loadLng = loadLng;
    this.locDesc = locDesc;
    this.type = type;
    this.id = id;
  }

  /**
   * Sets only goodsResourceId and type; the coordinates, routes and all other strings stay null.
   */
  public PickGoodsRequest(String goodsResourceId, int type) {
    this.goodsResourceId = goodsResourceId;
    this.type = type;
  }

  public String getLoadingVolume() {
    return loadingVolume;
  }

  public void setLoadingVolume(String loadingVolume) {
    this.loadingVolume = loadingVolume;
  }

  public String getLoadingEvidenceImg() {
    return loadingEvidenceImg;
  }

  public void setLoadingEvidenceImg(String loadingEvidenceImg) {
    this.loadingEvidenceImg = loadingEvidenceImg;
  }

  public String getGoodsResourceId() {
    return goodsResourceId;
  }

  public void setGoodsResourceId(String goodsResourceId) {
    this.goodsResourceId = goodsResourceId;
  }

  /**
   * Returns the stored list itself, so edits made through it change this request.
   */
  public ArrayList<PointEntity> getRoutes() {
    return routes;
  }

  public void setRoutes(ArrayList<PointEntity> routes) {
    this.routes = routes;
  }

}
