/* Stand-in for the zaaach city picker's LocatedCity: the city the location step found. */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
