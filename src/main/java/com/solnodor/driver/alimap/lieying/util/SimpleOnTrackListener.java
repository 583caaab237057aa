/*
 * Gives every track-query callback an empty body. A caller overrides only the one response it
 * waits for, such as a terminal query.
 */
package com.solnodor.driver.alimap.lieying.util;

import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;

/**
 * Track query listener doing nothing; callers override the answer they wait for.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    /**
     * A response that reaches a callback the caller did not override is dropped, including an
     * error answer.
     */
    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {
    }

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {
    }

    @Override
    public void onAddTrackCallback(AddTrackResponse response) {
    }

    @Override
    public void onQueryTrackCallback(QueryTrackResponse response) {
    }
}
