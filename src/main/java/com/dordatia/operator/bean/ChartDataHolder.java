/*
 * Keeps one chart-data string in a single shared instance, so one place can set it and another can
 * read it; the value is null until set.
 */
package com.dordatia.operator.bean;

/**
 * 统计图表数据传递
 */
public class ChartDataHolder {
    private static final ChartDataHolder mChartData = new ChartDataHolder();
    private String chartData;

    public static ChartDataHolder getInstance() {
        return mChartData;
    }

    public String getChartData() {
        return chartData;
    }

    public void setChartData(String chartData) {
        this.chartData = chartData;
    }
}
