package com.solnodor.driver;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder for the tests: Robolectric's own answers per Geocoder instance, which a test cannot reach
 * inside the location stand-in, so a test names the place here ({@link #place}) and every lookup answers it.
 */
@Implements(Geocoder.class)
public class ShadowCityGeocoder {
    private static Address address;

    /** Every later reverse lookup answers this province, city and district (null: no address). */
    public static void place(String province, String city, String district) {
        address = null;
        if (city != null) {
            address = new Address(Locale.CHINA);
            address.setAdminArea(province);
            address.setLocality(city);
            address.setSubLocality(district);
        }
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return address == null ? Collections.emptyList() : Collections.singletonList(address);
    }
}
