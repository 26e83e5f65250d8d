/*
 * Pairs a time label with a bar value. Both are given at construction and each can be replaced by
 * its setter.
 */
package com.dordatia.operator.bean;

/**
 * One bar of the LCD-less inverter chart page.
 */
public class LcdlessChartBean {
    private String time;
    /**
     * Held as a double; no range is enforced.
     */
    private double value;

    public LcdlessChartBean(String time, double value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
