/*
 * Carries a sub card number together with a vehicle id and vehicle number, all strings set by the
 * constructor.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 加油卡请求参数
 */
public class OilCardRequest {

  private String subCardNo;
  private String vehicleId;
  private String vehicleNo;

  public OilCardRequest(String subCardNo,String vehicleId,String vehicleNo){
        this.subCardNo=subCardNo;
        this.vehicleId=vehicleId;
        this.vehicleNo=vehicleNo;
  }
}
