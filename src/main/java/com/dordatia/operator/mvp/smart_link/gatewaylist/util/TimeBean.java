package com.dordatia.operator.mvp.smart_link.gatewaylist.util;

/**
 * An event-reason filter entry: the label shown and the errorReasonType it sends (null for all).
 */
public class TimeBean implements BaseFilter {

    private String showName;
    private String timeEvent;

    public TimeBean(String showName, String timeEvent) {
        this.showName = showName;
        this.timeEvent = timeEvent;
    }

    @Override
    public String getFilterStr() {
        return showName;
    }

    public String getTimeEvent() {
        return timeEvent;
    }
}
