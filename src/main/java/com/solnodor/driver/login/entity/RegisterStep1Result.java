package com.solnodor.driver.login.entity;

/**
 * Answer of registration step 1: the temporary id that step 2 sends back.
 */
public class RegisterStep1Result {
    private String temporary_id;

    public String getTemporary_id() {
        return temporary_id;
    }
}
