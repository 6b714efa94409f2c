// Stand-in for AMap navigation SDK's com.amap.api.navi.AmapPageType (the navi SDK matching 3dmap 6.9.2 is not
// served). The page the navigation host opens on; NAVI starts guidance at once.
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}
