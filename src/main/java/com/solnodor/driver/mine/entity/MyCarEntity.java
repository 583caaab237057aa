/*
 * Serializable holder for a vehicle's plate number and five image strings: car, ID, ID-in-hand,
 * driver and vehicle. Each field has a plain getter and setter. Because it is Serializable, an
 * instance can be put whole into an Intent extra or a Bundle.
 */
package com.solnodor.driver.mine.entity;

import java.io.Serializable;

public class MyCarEntity implements Serializable {
    /**
     * Every field is a String that stays null until its setter runs. No getter substitutes a
     * default, so callers must handle null themselves.
     */
    private String car_img;
    private String car_number;
    private String id_img;
    private String id_hand_img;
    private String driver_img;
    private String vehicle_img;

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setId_img(String id_img) {
        this.id_img = id_img;
    }

    public String getId_img() {
        return id_img;
    }

    public void setId_hand_img(String id_hand_img) {
        this.id_hand_img = id_hand_img;
    }

    public String getId_hand_img() {
        return id_hand_img;
    }

    public void setDriver_img(String driver_img) {
        this.driver_img = driver_img;
    }

    public String getDriver_img() {
        return driver_img;
    }

    public void setVehicle_img(String vehicle_img) {
        this.vehicle_img = vehicle_img;
    }

    public String getVehicle_img() {
        return vehicle_img;
    }
}
