package com.solnodor.driver.configuration.entity;

/**
 * One car type of Utils/1005: the code sent at registration and the name shown.
 */
public class CarTypeEntity {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
