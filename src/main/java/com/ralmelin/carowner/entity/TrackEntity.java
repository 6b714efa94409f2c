/*
 * Wraps two lists of TrackDotEntity whose getters return the stored lists themselves, so changes
 * made through them change this object, and either list stays null until its setter runs.
 */
package com.ralmelin.carowner.entity;

import java.util.ArrayList;

/**
 * "point":当前端点的实时运行信息及状态信息
 * "ways":历史运行轨迹点
 * 运行轨迹
 */

public class TrackEntity {


    private ArrayList<TrackDotEntity> point;
    private ArrayList<TrackDotEntity> ways;

    public ArrayList<TrackDotEntity> getPoint() {
        return point;
    }

    public void setPoint(ArrayList<TrackDotEntity> point) {
        this.point = point;
    }

    public ArrayList<TrackDotEntity> getWays() {
        return ways;
    }

    public void setWays(ArrayList<TrackDotEntity> ways) {
        this.ways = ways;
    }
}
