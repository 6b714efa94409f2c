// Stand-in for AMap navigation SDK's com.amap.api.navi.AmapNaviType (the navi SDK matching 3dmap 6.9.2 is not
// served). The kind of travel to navigate for.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
