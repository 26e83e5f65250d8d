/*
 * Holds chart data: two lists of QSChartsLineBean, lineList and array, and an xType string.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class QSChartsBean {
    private ArrayList<QSChartsLineBean> lineList;
    private ArrayList<QSChartsLineBean> array;
    private String xType;

    /**
     * A null list yields a new empty list on each call that is not kept; getArray does the same.
     */
    public ArrayList<QSChartsLineBean> getLineList() {

        if(lineList == null){
            return new ArrayList<>();
        }
        return lineList;
    }

    public void setLineList(ArrayList<QSChartsLineBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * Null or empty reads as "", never null.
     */
    public String getxType() {
        if(xType == null||xType.length() == 0){
            return "";
        }
        return xType;
    }

    public void setxType(String xType) {
        this.xType = xType;
    }

    public ArrayList<QSChartsLineBean> getArray() {
        if(array == null ){
            return new ArrayList<>();
        }
        return array;
    }

    public void setArray(ArrayList<QSChartsLineBean> array) {
        this.array = array;
    }
}
