/*
 * A type string and the list of bars. Both stay null until they are set, so a reader must check
 * the list before iterating it.
 */
package com.dordatia.operator.bean;

import java.util.List;

/**
 * The data handed to the chart page (updateChartsData).
 */
public class LcdlessChartListBean {
    private String type;
    private List<LcdlessChartBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<LcdlessChartBean> getList() {
        return list;
    }

    public void setList(List<LcdlessChartBean> list) {
        this.list = list;
    }
}
