// Stand-in for AMap navigation SDK's com.amap.api.navi.INaviInfoCallback (the navi SDK matching 3dmap 6.9.2 is
// not served). Listener for the navigation host; the navigation app launched by AmapNaviPage reports nothing
// back, so no callback is declared.
package com.amap.api.navi;

public interface INaviInfoCallback {
}
