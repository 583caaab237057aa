/* Stand-in for the AMap map SDK's CameraUpdate (the map stand-in has no camera to move). */
package com.amap.api.maps;

public final class CameraUpdate {
}
