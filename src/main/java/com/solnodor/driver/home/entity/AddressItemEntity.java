/*
 * Holds one place with its province, city, area, coordinates and two address lines. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: three strings, two doubles,
 * then two strings. local and address have no setters, so an instance built with the no-argument
 * constructor leaves them null.
 */
package com.solnodor.driver.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One place: province, city, area, coordinates and its address lines. Parcelable, so order points
 * travel between screens in intents.
 */
public class AddressItemEntity implements Parcelable {
    private String pro;
    private String city;
    private String area;
    private double latitude;
    private double longitude;
    private String local;
    private String address;

    /**
     * All strings start as null and both coordinates as 0.0.
     */
    public AddressItemEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both methods, or every later value is read from the wrong slot.
     */
    protected AddressItemEntity(Parcel in) {
        pro = in.readString();
        city = in.readString();
        area = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        local = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so missing strings come back as null after the round trip.
        dest.writeString(pro);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(local);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<AddressItemEntity> CREATOR = new Creator<AddressItemEntity>() {
        @Override
        public AddressItemEntity createFromParcel(Parcel in) {
            return new AddressItemEntity(in);
        }

        @Override
        public AddressItemEntity[] newArray(int size) {
            // Returns an array of null slots for the framework to fill.
            return new AddressItemEntity[size];
        }
    };

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocal() {
        return local;
    }

    public String getAddress() {
        return address;
    }
}
