/*
 * Holds one chart's payload: the tType and tMode strings, the legend labels and a list of series.
 * Each series (DataBean) carries its drawing attributes, a description and its points. Unlike
 * SiteChartBean, each PointBean keeps time and value as strings, and nothing here parses or
 * validates them. The setters store the list passed in, not a copy, so a caller that keeps that
 * list and edits it also changes this bean.
 */
package com.dordatia.g3.bean.site;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart data handed to the chart page: type, mode, legend and the series, each point's
 * time and value kept as text.
 */
public class NewSiteChartBean {
    private String tType;
    private String tMode;
    /**
     * legendData starts null, while list and each series' data start as empty ArrayLists; read it
     * with a null check.
     */
    private List<String> legendData;
    private List<DataBean> list = new ArrayList<>();

    public String gettType() {
        return tType;
    }

    public void settType(String tType) {
        this.tType = tType;
    }

    public String getTMode() {
        return tMode;
    }

    public void setTMode(String tMode) {
        this.tMode = tMode;
    }

    /**
     * The same as getTMode, in the form the sibling chart beans use.
     */
    public String gettMode() {
        return tMode;
    }

    /**
     * The same as setTMode, in the form the sibling chart beans use.
     */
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

    /**
     * Passing null replaces the empty default, and getList then returns null.
     */
    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        private String symbolName;
        private String name;
        private String lineType;
        private String color;
        /**
         * unit of the series
         */
        private String description;
        /**
         * Each series starts with an empty point list, so getData returns a non-null list until
         * setData is given null.
         */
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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
         * time and value stay text, so a consumer that needs numbers has to parse them and cope
         * with text that is not a number.
         */
        private String time;
        private String value;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
