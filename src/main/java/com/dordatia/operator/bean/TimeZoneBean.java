/*
 * One time zone entry: a name and a value string, each read back as an empty string when null or
 * empty; setters store values unchanged.
 */
package com.dordatia.operator.bean;

public class TimeZoneBean {
    private String timeZoneName;
    private String value;

    public String getTimeZoneName() {
        if (timeZoneName == null || timeZoneName.length() == 0) {
            return "";
        }
        return timeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public String getValue() {
        if (value == null || value.length() == 0) {
            return "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
