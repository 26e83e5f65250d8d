/*
 * Wraps the list of chart series items. getChartArray returns a new, unstored empty list when none
 * was set, so additions to it are lost.
 */
package com.dordatia.g3.bean;

import java.util.ArrayList;

/**
 * 为了拿到图表的数据
 */
public class MySiteInfoChartParamsBean {
    private ArrayList<MySiteInfoChartParamsItemBean> chartArray;

    public ArrayList<MySiteInfoChartParamsItemBean> getChartArray() {
        if (chartArray == null) {
            return new ArrayList<>();
        } else {
            return chartArray;
        }
    }

    public void setChartArray(ArrayList<MySiteInfoChartParamsItemBean> chartArray) {
        this.chartArray = chartArray;
    }
}
