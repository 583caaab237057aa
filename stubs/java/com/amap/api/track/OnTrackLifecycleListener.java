/* Stand-in for the AMap track SDK's OnTrackLifecycleListener. Status codes: 2005 track started,
 * 2007 track already started, 2010 gathering started, 2009 gathering already started, 2013
 * gathering stopped, 2014 track stopped. */
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);
}
