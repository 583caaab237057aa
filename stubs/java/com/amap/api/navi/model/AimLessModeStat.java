package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AimLessModeStat (a type the navigation listener names).
 */
public class AimLessModeStat {
}
