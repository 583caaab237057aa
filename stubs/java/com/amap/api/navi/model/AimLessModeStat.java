/* Stand-in for the AMap navigation SDK's AimLessModeStat (a type the navigation listener names). */
package com.amap.api.navi.model;

public class AimLessModeStat {
}
