/* Stand-in for the AMap map SDK's LatLngBounds and its Builder (only handed to the camera, which the
 * map stand-in does not have). */
package com.amap.api.maps.model;

public final class LatLngBounds {

    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
