/*
 * Carries one int interval, set by the constructor; the class puts no unit or range on it.
 */
package com.dordatia.operator.httpservice.postParam;

/**
 * 设置系统上报间隔
 */
public class IntervalPost {
    private int interval;

    public IntervalPost(int interval) {
        this.interval = interval;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
