/*
 * Holds a baud rate, check type and end location as strings that the constructor fixes. Each
 * getter maps null or empty to an empty string, so callers can compare or display them without
 * null checks.
 */
package com.dordatia.g3.bean;

public class EditBaudRateInfoBean {
    private String baudRate;
    private String checkType;
    private String endLocation;

    public EditBaudRateInfoBean(String baudRate, String checkType, String endLocation) {
        this.baudRate = baudRate;
        this.checkType = checkType;
        this.endLocation = endLocation;
    }

    public String getBaudRate() {
        return baudRate != null && baudRate.length() != 0 ? baudRate : "";
    }

    public String getCheckType() {
        return checkType != null && checkType.length() != 0 ? checkType : "";
    }

    public String getEndLocation() {
        return endLocation != null && endLocation.length() != 0 ? endLocation : "";
    }
}
