/* Stand-in for the AMap navigation SDK's AMapNaviLocation (a type the navigation listener names). */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
