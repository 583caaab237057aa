/* Stand-in for the zaaach city picker's City: a city the picker lists; only the name is read. */
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
