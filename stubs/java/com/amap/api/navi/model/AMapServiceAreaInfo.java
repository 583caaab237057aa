/* Stand-in for the AMap navigation SDK's AMapServiceAreaInfo (a type the navigation listener names). */
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
