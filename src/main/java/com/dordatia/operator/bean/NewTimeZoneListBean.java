/*
 * Holds one value string with two alternative key strings, key_EN and key_CN, and returns "" from
 * every getter when a field is null or empty.
 */
package com.dordatia.operator.bean;

public class NewTimeZoneListBean {
    private String value;
    private String key_EN;
    private String key_CN;

    public String getValue() {
        if(value == null||value.length() == 0){
            return "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Both key getters share this fallback, so a missing key reads as "" rather than null.
     */
    public String getKey_EN() {
        if(key_EN == null||key_EN.length() == 0){
            return "";
        }
        return key_EN;
    }

    public void setKey_EN(String key_EN) {
        this.key_EN = key_EN;
    }

    public String getKey_CN() {
        if(key_CN == null||key_CN.length() == 0){
            return "";
        }
        return key_CN;
    }

    public void setKey_CN(String key_CN) {
        this.key_CN = key_CN;
    }
}
