package com.dordatia.operator.bean.systemMainChart;

/**
 * One point of a chart series: the time and the value.
 */
public class ChartDataItemBean {
    private Double time;
    private String value;

    public ChartDataItemBean(Double time, String value) {
        this.time = time;
        this.value = value;
    }

    public Double getTime() {
        return time;
    }

    public void setTime(Double time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
