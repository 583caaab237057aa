/* Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo (a type the navigation listener names). */
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
