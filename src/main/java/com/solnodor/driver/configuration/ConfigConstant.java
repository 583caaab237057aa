/*
 * Holds app-wide defaults and the last uploaded location.
 */
package com.solnodor.driver.configuration;

import com.solnodor.driver.home.entity.AddressItemEntity;

public class ConfigConstant {
    public static int maxPhotoCount = 4;

    public static String defaultCityName = "苏州市";

    private static AddressItemEntity lastUpdateLocation;

    public static AddressItemEntity getLastUpdateLocation() {
        // When nothing has been set, or null was set, a fresh address is built with
        // defaultCityName as its city, so callers always get a city.
        if (lastUpdateLocation == null) {
            lastUpdateLocation = new AddressItemEntity();
            lastUpdateLocation.setCity(defaultCityName);
        }
        return lastUpdateLocation;
    }

    public static void setLastUpdateLocation(AddressItemEntity lastUpdateLocation) {
        ConfigConstant.lastUpdateLocation = lastUpdateLocation;
    }
}
