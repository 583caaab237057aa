/* Stand-in for the AMap navigation SDK's AMapCalcRouteResult (a type the navigation listener names). */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
