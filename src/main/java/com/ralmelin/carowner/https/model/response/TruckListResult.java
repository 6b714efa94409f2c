package com.ralmelin.carowner.https.model.response;

import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;

/**
 * 车辆分页列表
 */
public class TruckListResult extends ResposeResult<TruckInfoEntity> {
}
