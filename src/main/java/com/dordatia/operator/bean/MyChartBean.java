/*
 * Holds a list of chart lines. When none was given, getLineList substitutes a fresh empty list, so
 * items added to that list are not kept.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class MyChartBean {
    private ArrayList<QSChartsLineBean> lineList;

    public MyChartBean(ArrayList<QSChartsLineBean> lineList) {
        this.lineList = lineList;
    }

    public ArrayList<QSChartsLineBean> getLineList() {
        return lineList == null ? new ArrayList<>() : lineList;
    }
}
