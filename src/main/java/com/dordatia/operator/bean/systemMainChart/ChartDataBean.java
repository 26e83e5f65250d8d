/*
 * Holds one named, coloured series of ChartDataItemBean points, with setters that can replace any
 * part later.
 */
package com.dordatia.operator.bean.systemMainChart;

import java.util.List;

/**
 * One series of a chart with its colour and name.
 */
public class ChartDataBean {
    private List<ChartDataItemBean> data;
    private String color;
    private String name;

    /**
     * The only constructor, so every series is built with all three values at once; nulls are
     * accepted, and the list is kept by reference, not copied.
     */
    public ChartDataBean(List<ChartDataItemBean> data, String color, String name) {
        this.data = data;
        this.color = color;
        this.name = name;
    }

    public List<ChartDataItemBean> getData() {
        return data;
    }

    public void setData(List<ChartDataItemBean> data) {
        this.data = data;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
