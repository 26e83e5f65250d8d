/*
 * Holds the start and end date strings given at construction. The getters return an empty string
 * instead of null, so callers need no null check.
 */
package com.dordatia.g3.Event;

public class MyEventListEventBus {
    private String startDate,endDate;

    public MyEventListEventBus(String startDate,String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        if (null == startDate || startDate.length() == 0) {
            return "";
        }
        return startDate;
    }

    public String getEndDate() {
        if (null == endDate || endDate.length() == 0) {
            return "";
        }
        return endDate;
    }
}
