/*
 * Pairs a country list with a time zone list; each getter returns a new empty list when its field
 * is null, so callers never get null.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

/**
 * description: 国家时区数据 bean
 */

public class CountryTimeDataBean {

    private ArrayList<CountryListBean> countryData; // 国家数据
    private ArrayList<NewTimeZoneListBean> timeZoneData; // 时区数据

    public ArrayList<CountryListBean> getCountryData() {
        // That empty list is not stored, so adding to it leaves the bean unchanged.
        return null == countryData ? new ArrayList<>() : countryData;
    }

    public void setCountryData(ArrayList<CountryListBean> countryData) {
        this.countryData = countryData;
    }

    public ArrayList<NewTimeZoneListBean> getTimeZoneData() {
        return null == timeZoneData ? new ArrayList<>() : timeZoneData;
    }

    public void setTimeZoneData(ArrayList<NewTimeZoneListBean> timeZoneData) {
        this.timeZoneData = timeZoneData;
    }
}
