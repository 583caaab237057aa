/*
 * Gives every callback of the track-service lifecycle interface an empty body. A caller can then
 * subclass anonymously and override only the callback whose status and message it needs, while the
 * others ignore their arguments.
 */
package com.solnodor.driver.alimap.lieying.util;

import com.amap.api.track.OnTrackLifecycleListener;

/**
 * Track-service lifecycle listener doing nothing; callers override the callbacks they need.
 */
public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {

    @Override
    public void onBindServiceCallback(int status, String msg) {
    }

    @Override
    public void onStartGatherCallback(int status, String msg) {
    }

    @Override
    public void onStartTrackCallback(int status, String msg) {
    }

    @Override
    public void onStopGatherCallback(int status, String msg) {
    }

    @Override
    public void onStopTrackCallback(int status, String msg) {
    }
}
