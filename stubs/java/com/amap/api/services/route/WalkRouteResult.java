package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's WalkRouteResult (named by the route listener only; never produced).
 */
public class WalkRouteResult {
}
