package com.ralmelin.carowner.entity;

/**
 * 可用于导航的地图, type 1 高德 2 百度 3 腾讯
 */
public class MapEntitiy {

    private int type;

    public int getType() {
        return type;
    }
}
