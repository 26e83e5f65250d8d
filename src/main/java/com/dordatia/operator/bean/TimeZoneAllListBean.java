/*
 * Holds the full list of country entries, each a TimeZoneListBean with its own time zones.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class TimeZoneAllListBean {
    private java.util.ArrayList<TimeZoneListBean> timezoneList;

    /**
     * A null list reads as a new empty list that is not saved back to the field.
     */
    public ArrayList<TimeZoneListBean> getTimezoneList() {
        if (timezoneList == null) {
            return new ArrayList<>();
        }
        return timezoneList;
    }

    public void setTimezoneList(ArrayList<TimeZoneListBean> timezoneList) {
        this.timezoneList = timezoneList;
    }
}
