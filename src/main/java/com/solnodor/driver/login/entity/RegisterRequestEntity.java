/*
 * Plain holder, filled through setters and read by Gson. The identity, contact and car fields have
 * setters only, while the five photo fields also have getters. With Gson's default settings a
 * field left null is left out of the JSON, so an unset field is absent from the body rather than
 * sent empty.
 */
package com.solnodor.driver.login.entity;

/**
 * Body of registration step 2 (Driver/1002), sent as Gson JSON: the field names are the keys.
 * The five image fields hold the uploaded photos' URLs.
 */
public class RegisterRequestEntity {
    /**
     * Carries the temporary id from RegisterStep1Result, which links this body to the step 1
     * request.
     */
    private String temporary_id;
    private String real_name;
    private String id_num;
    private String contact_man;
    private String contact_mobile;
    private String car_number;
    /**
     * car_type and car_spec are single strings. However many specifications are chosen, the caller
     * must fit them into car_spec.
     */
    private String car_type;
    private String car_spec;
    /**
     * Each photo field holds one URL string, so each can carry one photo.
     */
    private String id_img;
    private String id_hand_img;
    private String driver_img;
    private String vehicle_img;
    private String car_img;

    public void setTemporary_id(String temporary_id) {
        this.temporary_id = temporary_id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public void setContact_man(String contact_man) {
        this.contact_man = contact_man;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCar_spec(String car_spec) {
        this.car_spec = car_spec;
    }

    public String getId_img() {
        return id_img;
    }

    public void setId_img(String id_img) {
        this.id_img = id_img;
    }

    public String getId_hand_img() {
        return id_hand_img;
    }

    public void setId_hand_img(String id_hand_img) {
        this.id_hand_img = id_hand_img;
    }

    public String getDriver_img() {
        return driver_img;
    }

    public void setDriver_img(String driver_img) {
        this.driver_img = driver_img;
    }

    public String getVehicle_img() {
        return vehicle_img;
    }

    public void setVehicle_img(String vehicle_img) {
        this.vehicle_img = vehicle_img;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }
}
