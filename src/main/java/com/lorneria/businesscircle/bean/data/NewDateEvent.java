/*
 * Wraps one date string in a package-visible field with a getter and setter.
 */
package com.lorneria.businesscircle.bean.data;

public class NewDateEvent {

    String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
