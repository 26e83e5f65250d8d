/*
 * Describes one country entry: two name strings, a country value and a list of TimeZoneBean
 * entries. Getters turn null or empty strings into an empty string, and setters store values
 * unchanged.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class TimeZoneListBean {
    private String countryEN;
    private String countryCN;
    private String countryValue;
    private java.util.ArrayList<TimeZoneBean> timeZone;

    public String getCountryEN() {
        if (countryEN == null || countryEN.length() == 0) {
            return "";
        }
        return countryEN;
    }

    public void setCountryEN(String countryEN) {
        this.countryEN = countryEN;
    }

    public String getCountryCN() {
        if (countryCN == null || countryCN.length() == 0) {
            return "";
        }
        return countryCN;
    }

    public void setCountryCN(String countryCN) {
        this.countryCN = countryCN;
    }

    public String getCountryValue() {
        if (countryValue == null || countryValue.length() == 0) {
            return "";
        }
        return countryValue;
    }

    public void setCountryValue(String countryValue) {
        this.countryValue = countryValue;
    }

    /**
     * When unset, returns a fresh empty list that is not kept, so adding to it does not change
     * this bean; pass a list to setTimeZone instead.
     */
    public ArrayList<TimeZoneBean> getTimeZone() {
        if (timeZone == null) {
            return new ArrayList<>();
        }
        return timeZone;
    }

    public void setTimeZone(ArrayList<TimeZoneBean> timeZone) {
        this.timeZone = timeZone;
    }
}
