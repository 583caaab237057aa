package com.solnodor.driver.login.entity;

/**
 * Answer of the password login (Driver/1003): the session token and the driver's id.
 */
public class LoginEntity {
    private String access_token;
    private String driver_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getDriver_id() {
        return driver_id;
    }
}
