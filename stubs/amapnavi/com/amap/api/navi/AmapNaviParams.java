// Stand-in for AMap navigation SDK's com.amap.api.navi.AmapNaviParams (the navi SDK matching 3dmap 6.9.2 is not
// served). Start (null = current position) and destination of a navigation. Via points are not kept: the
// navigation app AmapNaviPage hands the trip to takes only a start and a destination. Travel and page type have
// one value each (DRIVER, NAVI).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final Poi end;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.end = end;
    }

    Poi getStart() {
        return start;
    }

    Poi getEnd() {
        return end;
    }
}
