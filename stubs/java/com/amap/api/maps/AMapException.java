package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's checked AMapException (thrown by AMapNavi.getInstance).
 */
public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
