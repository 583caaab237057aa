/* Stand-in for the zaaach city picker's HotCity: a hot city the picker offers. */
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
