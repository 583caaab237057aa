package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's NaviInfo (a type the navigation listener names).
 */
public class NaviInfo {
}
