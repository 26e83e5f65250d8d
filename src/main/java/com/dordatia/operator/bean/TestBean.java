/*
 * Wraps a list of line definitions, each with line, y and x type strings and its data as a list of
 * lists of Long values. The accessors store and return lists as given, with null when unset.
 */
package com.dordatia.operator.bean;

import java.util.List;

public class TestBean {

    private List<LineListBean> lineList;

    public List<LineListBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * Static nested class, so it can be created without an enclosing TestBean.
     */
    public static class LineListBean {
        private String lineType;
        private String line_YType;

        private String xType;
        private testBean name;

        /**
         * Each inner list is one group of Long values; no length or order is enforced.
         */
        private List<List<Long>> lineData;

        public String getLine_YType() {
            return line_YType;
        }

        public void setLine_YType(String line_YType) {
            this.line_YType = line_YType;
        }

        public String getLineType() {
            return lineType;
        }

        public void setLineType(String lineType) {
            this.lineType = lineType;
        }

        public String getXType() {
            return xType;
        }

        public void setXType(String xType) {
            this.xType = xType;
        }

        public List<List<Long>> getLineData() {
            return lineData;
        }

        public void setLineData(List<List<Long>> lineData) {
            this.lineData = lineData;
        }
    }

    public enum testBean {
        key, value
    }
}
