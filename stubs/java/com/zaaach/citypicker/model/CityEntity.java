/* Not part of the zaaach city picker: the app's own payload type for the server's hot-city list (Utils/1006,
 * Gson-parsed fields id and city), kept in this package because the app imports it from here. */
package com.zaaach.citypicker.model;

public class CityEntity {
    private String id;
    private String city;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
