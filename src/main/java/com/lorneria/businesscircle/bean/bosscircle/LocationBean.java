/*
 * Holds one selectable place: a selection flag and coordinates as public fields, plus address text
 * and city behind getters and setters.
 */
package com.lorneria.businesscircle.bean.bosscircle;

/** A nearby place (AMap POI) to attach to a post. */
public class LocationBean {
    /**
     * Public fields sit alongside accessors here: isCheck has both, while latitude and longitude
     * are read and written directly and stay 0.0 until assigned.
     */
    public boolean isCheck;
    public double latitude;
    public double longitude;

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
    private String address;
    private String adaressDes;
    private String city;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdaressDes() {
        return adaressDes;
    }

    public void setAdaressDes(String adaressDes) {
        this.adaressDes = adaressDes;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
