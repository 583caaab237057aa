/* Stand-in for the AMap map SDK's checked AMapException (declared by AMapNavi.getInstance). */
package com.amap.api.maps;

public class AMapException extends Exception {
}
