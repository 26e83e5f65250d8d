/*
 * Serializable holder for three serial-link strings, each stored as set and read back as "" when
 * null or empty.
 */
package com.dordatia.g3.bean;

import java.io.Serializable;

public class MySiteSettingDetailBaudRateBean implements Serializable {

    private String baudRate;
    private String checkType;
    private String endLocation;

    public String getBaudRate() {
        // The value is not checked or converted: "9600" is returned as "9600", and an unset rate
        // reads as "".
        return baudRate==null || baudRate.length()==0 ? "" : baudRate;
    }

    public void setBaudRate(String baudRate) {
        this.baudRate = baudRate;
    }

    public String getCheckType() {
        return checkType==null || checkType.length()==0 ? "" : checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getEndLocation() {
        return endLocation==null || endLocation.length()==0 ? "" : endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }
}
