/* Stand-in for the KdCharge charging SDK's entry point. There is no charging service here: the
 * charger-finder request is only logged. */
package com.kd.charge.entrance;

import android.content.Context;
import android.util.Log;

import com.kd.charge.entrance.config.ChargeConfiguration;

public class KdCharge {
    private static final String TAG = "KdCharge";
    private static final KdCharge instance = new KdCharge();
    private ChargeConfiguration configuration;

    public static KdCharge getInstance() {
        return instance;
    }

    public void init(ChargeConfiguration configuration) {
        this.configuration = configuration;
    }

    public void startFindChargerPoint(Context context, String channelId, String phone) {
        Log.i(TAG, "find charger point: channel " + channelId + ", phone " + phone
                + (configuration == null ? " (not initialised)" : ""));
    }
}
