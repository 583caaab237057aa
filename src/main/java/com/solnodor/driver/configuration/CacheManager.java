/*
 * Static access to one lazily created BaseSharedPreference that stores track ids keyed by a serial
 * string. init must run before the save, get or remove calls, because they use sp directly.
 */
package com.solnodor.driver.configuration;

import com.solnodor.driver.base.BaseSharedPreference;

public class CacheManager {
    private static BaseSharedPreference sp;

    public static BaseSharedPreference init() {
        if (sp == null) {
            sp = BaseSharedPreference.init();
        }
        return sp;
    }

    public static void saveTrackIdBySn(String sn, long trackId) {
        sp.saveTrackIdBySn(sn, trackId);
    }

    public static long getTrackIdBySn(String sn) {
        return sp.getTrackIdBySn(sn);
    }

    public static void removeTrackIdBySn(String sn) {
        sp.clearTrackIdBySn(sn);
    }
}
