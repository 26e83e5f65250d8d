/*
 * Carries a chart request for one site: a mode, a begin and an end string, and the site id. The
 * class has only the default constructor, so each field is filled through its own setter.
 */
package com.dordatia.operator.httpclient.postparam;

/**
 * 按模式获取图表: mode and the time range.
 */
public class ModeChartPost {
    /**
     * Boxed, so it stays null until setMode is called, where an int would default to 0.
     */
    private Integer mode;
    /**
     * begin and end are plain strings; the class neither parses them nor checks that begin comes
     * before end.
     */
    private String begin;
    private String end;
    /**
     * 站点id
     */
    private String sid;

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
