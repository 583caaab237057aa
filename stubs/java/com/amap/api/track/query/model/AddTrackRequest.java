/* Stand-in for the AMap track SDK's AddTrackRequest. */
package com.amap.api.track.query.model;

public class AddTrackRequest {
    private final long terminalId;

    public AddTrackRequest(long serviceId, long terminalId) {
        this.terminalId = terminalId;
    }

    public long getTerminalId() {
        return terminalId;
    }
}
