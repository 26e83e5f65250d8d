/*
 * Describes one chart line: a name, its data points, axis and line type strings, a color string
 * and an optional list of x-axis category labels. Getters never return null, using "" for strings
 * and a new empty list for lists.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class QSChartsLineBean {
    private String name;
    /**
     * Each point is an Object[] of unchecked length and element types, so code reading lineData
     * must cast and bounds-check each entry itself.
     */
    private ArrayList<Object[]> lineData;
    private String xType;
    private String lineType;
    private String line_YType;
    private ArrayList<String> categoryXArray;
    private String lineColor;

    public String getLineColor() {
        if(lineColor == null|| lineColor.length() == 0){
            return "";
        }
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * An unset list yields a new empty list that is not stored, so adding categories to the result
     * has no effect until setCategoryXArray is called.
     */
    public ArrayList<String> getCategoryXArray() {
        if(categoryXArray == null ){
            return new ArrayList<>();
        }
        return categoryXArray;
    }

    public void setCategoryXArray(ArrayList<String> categoryXArray) {
        this.categoryXArray = categoryXArray;
    }

    public String getLine_YType() {
        if(line_YType == null||line_YType.length() == 0){
            return "";
        }
        return line_YType;
    }

    public void setLine_YType(String line_YType) {
        this.line_YType = line_YType;
    }

    public String getLineType() {
        if(lineType == null||lineType.length() == 0){
            return "";
        }
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getxType() {
        if(xType == null||xType.length() == 0){
            return "";
        }
        return xType;
    }

    public void setxType(String xType) {
        this.xType = xType;
    }

    /**
     * Same fallback as getCategoryXArray; the element arrays of a set list are returned by
     * reference.
     */
    public ArrayList<Object[]> getLineData() {
        if(lineData == null ){
            return new ArrayList<>();
        }
        return lineData;
    }

    public void setLineData(ArrayList<Object[]> lineData) {
        this.lineData = lineData;
    }

    public String getName() {
        if(name == null||name.length() == 0){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
