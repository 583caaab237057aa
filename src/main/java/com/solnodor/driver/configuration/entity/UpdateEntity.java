package com.solnodor.driver.configuration.entity;

/**
 * Answer of the update check (Utils/1002). status "0" means no update; url is the APK.
 */
public class UpdateEntity {
    private String status;
    private String version;
    private String url;
    private String desc;

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
