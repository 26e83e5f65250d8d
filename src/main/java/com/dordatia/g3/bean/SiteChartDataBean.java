/*
 * Bundles the parameters of a site chart query: begin and end time, site id, mode, time zone, the
 * keys to fetch and the devices. All fields are set once by the constructor, and there are no
 * setters. Getters give "" for null or empty strings and a new empty list for null lists.
 */
package com.dordatia.g3.bean;

import java.util.ArrayList;

public class SiteChartDataBean {
    private String begin;//开始时间
    private String end;//结束时间
    private String sid;//站点id
    private String mode;//获取数据模式
    private ArrayList<MySiteInfoAllDataParamsValueBean> keys;
    private ArrayList<MySiteInfoChartDeviceBean> device;
    private String timeZone;//时区

    /**
     * Takes device before keys, while the fields declare keys first. The two lists have different
     * element types, so the compiler rejects a swapped pair.
     */
    public SiteChartDataBean(String begin, String end, String sid, String mode, ArrayList<MySiteInfoChartDeviceBean> device
            , ArrayList<MySiteInfoAllDataParamsValueBean> keys, String timeZone) {
        this.begin = begin;
        this.end = end;
        this.sid = sid;
        this.mode = mode;
        this.device = device;
        this.keys = keys;
        this.timeZone = timeZone;
    }

    public String getBegin() {
        return begin != null && begin.length() != 0 ? begin : "";
    }

    public String getEnd() {
        return end != null && end.length() != 0 ? end : "";
    }

    public String getSid() {
        return sid != null && sid.length() != 0 ? sid : "";
    }

    public String getMode() {
        return mode != null && mode.length() != 0 ? mode : "";
    }

    public ArrayList<MySiteInfoAllDataParamsValueBean> getKeys() {
        // Returns the stored list itself when present, so caller edits change the query; a null
        // list gives a fresh empty list that is not kept.
        return keys == null ? new ArrayList<>() : keys;
    }

    public ArrayList<MySiteInfoChartDeviceBean> getDevice() {
        return device == null ? new ArrayList<>() : device;
    }

    public String getTimeZone() {
        return timeZone != null && timeZone.length() != 0 ? timeZone : "";
    }
}
