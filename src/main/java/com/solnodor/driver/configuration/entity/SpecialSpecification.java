package com.solnodor.driver.configuration.entity;

/**
 * One special car specification of Utils/1004. checked is the driver's tick, kept on the client.
 */
public class SpecialSpecification {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
