package com.amap.api.track.query.model;

/**
 * Stand-in for the AMap track SDK's AddTrackRequest.
 */
public class AddTrackRequest {
    private final long serviceId;
    private final long terminalId;

    public AddTrackRequest(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }
}
