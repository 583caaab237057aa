/*
 * Holds a set of app settings as string fields and supplies a process-wide default built from a
 * fixed JSON document. The first call to getDefaultConfiguration parses that JSON with Gson into
 * one shared instance. Every later call returns that same object, so setters applied to it are
 * seen by everyone who holds it. Gson fills the fields by name, which is why they use the same
 * snake_case spelling as the JSON keys.
 */
package com.solnodor.driver.configuration.entity;

import com.google.gson.Gson;

public class ConfigurationEntity {

    /**
     * Cached default: null until the first getDefaultConfiguration call, then reused.
     */
    private static ConfigurationEntity defaultConfigurationEntity;

    /**
     * Field names must match the JSON keys exactly, or Gson leaves the field null.
     */
    private String about_us;
    private String consign_agreement;
    private String customer_center;
    /**
     * Kept as a string like the others, even though the default JSON gives it numeric text;
     * callers must parse it themselves.
     */
    private String order_finish_up_max;
    private String privacy_policy;
    private String server_terms;
    private String tel;
    private String user_treaty;

    /**
     * Builds the default lazily. The JSON is parsed only while the cache is null, so later edits
     * made through setters are not undone by a reparse.
     */
    public static ConfigurationEntity getDefaultConfiguration() {
        if (defaultConfigurationEntity == null) {
            String config = "{\n" +
                    "\"about_us\": \"https://portal.example/Content/about.html\",\n" +
                    "\"consign_agreement\": \"https://portal.example/Content/consign.html\",\n" +
                    "\"customer_center\": \"https://portal.example/Question/index/type/3.html\",\n" +
                    "\"order_finish_up_max\": \"3\",\n" +
                    "\"privacy_policy\": \"https://portal.example/Content/privacy.html\",\n" +
                    "\"server_terms\": \"https://portal.example/Content/server.html\",\n" +
                    "\"tel\": \"000000000000\",\n" +
                    "\"user_treaty\": \"https://portal.example/Content/treaty.html\"\n" +
                    "}";
            defaultConfigurationEntity = new Gson().fromJson(config, ConfigurationEntity.class);
        }
        return defaultConfigurationEntity;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOrder_finish_up_max() {
        return order_finish_up_max;
    }

    public void setOrder_finish_up_max(String order_finish_up_max) {
        this.order_finish_up_max = order_finish_up_max;
    }

    public String getUser_treaty() {
        return user_treaty;
    }

    public void setUser_treaty(String user_treaty) {
        this.user_treaty = user_treaty;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getConsign_agreement() {
        return consign_agreement;
    }

    public void setConsign_agreement(String consign_agreement) {
        this.consign_agreement = consign_agreement;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getServer_terms() {
        return server_terms;
    }

    public void setServer_terms(String server_terms) {
        this.server_terms = server_terms;
    }

    public String getCustomer_center() {
        return customer_center;
    }

    public void setCustomer_center(String customer_center) {
        this.customer_center = customer_center;
    }
}
