/* Stand-in for the lljjcoder city picker's CityBean: one named entry of the picker's data. */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
