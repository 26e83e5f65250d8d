/*
 * Holds a site id with begin and end strings for a chart range, and each getter returns "" for
 * null or empty. There are no setters, so the constructor is the only place these values are set.
 */
package com.dordatia.operator.bean;

public class MySiteChartSelectTimeBean {
    private String siteId;
    private String begin;
    private String end;

    public MySiteChartSelectTimeBean(String siteId, String begin, String end) {
        this.siteId = siteId;
        this.begin = begin;
        this.end = end;
    }

    public String getSiteId() {
        return siteId == null || siteId.length() == 0 ? "" : siteId;
    }

    public String getBegin() {
        return begin == null || begin.length() == 0 ? "" : begin;
    }

    public String getEnd() {
        return end == null || end.length() == 0 ? "" : end;
    }
}
