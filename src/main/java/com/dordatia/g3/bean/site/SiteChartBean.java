/*
 * Holds one chart's payload: the tType and tMode strings, the legend labels and the series, each
 * series (DataBean) with its drawing attributes and points. Its PointBean stores time as a long
 * and value as a double, so unset points read 0 and 0.0. NewSiteChartBean instead keeps both as
 * strings and adds a description to each series. The setters store the lists they are given, not
 * copies.
 */
package com.dordatia.g3.bean.site;

import java.util.ArrayList;
import java.util.List;

/**
 * The data handed to the chart page (updateChartsData): type, mode, legend and the series.
 */
public class SiteChartBean {
    private String tType;
    private String tMode;
    /**
     * legendData is null until set, while list and each series' data start as empty ArrayLists.
     */
    private List<String> legendData;
    private List<DataBean> list = new ArrayList<>();

    public String gettType() {
        return tType;
    }

    public void settType(String tType) {
        this.tType = tType;
    }

    public String gettMode() {
        return tMode;
    }

    public void settMode(String tMode) {
        this.tMode = tMode;
    }

    public List<String> getLegendData() {
        return legendData;
    }

    public void setLegendData(List<String> legendData) {
        this.legendData = legendData;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        private String symbolName;
        private String name;
        private String lineType;
        private String color;
        private List<PointBean> data = new ArrayList<>();

        public String getSymbolName() {
            return symbolName;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLineType() {
            return lineType;
        }

        public void setLineType(String lineType) {
            this.lineType = lineType;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<PointBean> getData() {
            return data;
        }

        public void setData(List<PointBean> data) {
            this.data = data;
        }
    }

    public static class PointBean {
        /**
         * The fields are primitive, so a point never holds null. A missing time or value reads 0
         * or 0.0 and cannot be told apart from a real zero.
         */
        private long time;
        private double value;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
