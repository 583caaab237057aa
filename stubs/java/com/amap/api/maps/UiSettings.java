/* Stand-in for the AMap map SDK's UiSettings (the map stand-in shows no controls). */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
