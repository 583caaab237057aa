package com.amap.api.track;

import android.app.Notification;

/**
 * Stand-in for the AMap track SDK's TrackParam: service, terminal, track and the notification of
 * the reporting service.
 */
public class TrackParam {
    final long serviceId;
    final long terminalId;
    long trackId = -1;
    Notification notification;

    public TrackParam(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
