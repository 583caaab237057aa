/*
 * Callback that receives a single AMap location result.
 */
package com.solnodor.driver.callback;

import com.amap.api.location.AMapLocation;

public interface MapCallback {
     void callback( AMapLocation location);
}
