/*
 * Callback interface through which one MapResult is handed to the listener.
 */
package com.solnodor.driver.alimap.lieying.util;

public interface TrackListener {
    public void onResult(MapResult result);
}
