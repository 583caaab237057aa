/* Stand-in for the AMap track SDK's QueryTrackRequest. Honoured here: terminal, track
 * (-1 = all), the time window (ms) and whether points are returned; the filtering, binding and
 * paging options are taken and ignored. */
package com.amap.api.track.query.model;

public class QueryTrackRequest {
    private final long terminalId;
    private final long trackId;
    private final long startTime;
    private final long endTime;
    private final boolean withPoints;

    public QueryTrackRequest(long serviceId, long terminalId, long trackId, long startTime, long endTime,
                             int denoise, int mapMatch, int threshold, int drivingMode, int recoup,
                             int gap, int isPoints, int page, int pageSize) {
        this.terminalId = terminalId;
        this.trackId = trackId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.withPoints = isPoints == 1;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public long getTrackId() {
        return trackId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isWithPoints() {
        return withPoints;
    }
}
