package com.solnodor.driver.kdian;

import com.kd.charge.entrance.KdCharge;
import com.solnodor.driver.base.MyYhdApp;

/**
 * Opens the charging SDK's charger finder for the driver, under the app's channel id.
 */
public class KDChargerHelper {

    public static void startFindChargerPoint(String phone) {
        KdCharge.getInstance().startFindChargerPoint(MyYhdApp.getInstance(), MyYhdApp.kDianChannelId, phone);
    }
}
