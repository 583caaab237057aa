/* Stand-in for the AMap track SDK's TrackParam: the track and the notification of the reporting
 * service. */
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {
    long trackId = -1;
    Notification notification;

    public TrackParam(long serviceId, long terminalId) {
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
