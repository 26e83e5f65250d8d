/*
 * Holds one choice entry as a value string and a checked flag; a null value reads as "" and a null
 * flag as false.
 */
package com.dordatia.g3.bean;

public class SelectBaudRateBean {
    private String value;
    private Boolean isCheck;

    /**
     * Returning false instead of null lets callers test the result directly.
     */
    public Boolean getCheck() {
        return isCheck == null ? false : isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getValue() {
        return value != null && value.length() != 0 ? value : "";
    }

    public void setValue(String value) {
        this.value = value;
    }
}
