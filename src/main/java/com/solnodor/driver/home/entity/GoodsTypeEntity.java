package com.solnodor.driver.home.entity;

/**
 * A goods type offered by the hall filter (Utils/1009); the filter sends its name.
 */
public class GoodsTypeEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
