/*
 * Carries an outcome as a public error message plus a success flag; the one-argument constructor
 * leaves isSuccess false.
 */
package com.solnodor.driver.alimap.lieying.util;

public class MapResult {

    public MapResult() {

    }

    public MapResult(String msg) {
        errorMsg = msg;
    }
    public MapResult(String msg, boolean success) {
        errorMsg = msg;
        isSuccess = success;
    }


    public String errorMsg;
    public boolean isSuccess;
}
