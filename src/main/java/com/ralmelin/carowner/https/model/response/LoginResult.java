/*
 * Profile payload holding a CarUser or a DriverUser plus status strings, with most fields public
 * and writable. Only vehicleStatus and sweepCode have getters, and sweepCode, being private, can
 * be read only through its getter.
 */
package com.ralmelin.carowner.https.model.response;

import com.ralmelin.carowner.entity.CarUser;
import com.ralmelin.carowner.entity.DriverUser;

/**
 * 用户信息 (userInfo), carUser 为空时是司机账号
 */
public class LoginResult {

    public CarUser carUser;
    public DriverUser driverUser;
    //认证状态 0 未认证 ...
    public String authenticationStatus;
    //是否设置交易密码 0 未设置
    public String passwordStatus;
    //是否存在另一个角色
    public boolean isExist;
    //车辆认证状态 2 通过
    public String vehicleStatus;
    //1 可直接扫码
    private String sweepCode;

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getSweepCode() {
        return sweepCode;
    }
}
