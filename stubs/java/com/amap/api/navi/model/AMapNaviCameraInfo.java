/* Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (a type the navigation listener names). */
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
