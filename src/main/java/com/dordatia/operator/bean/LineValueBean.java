/*
 * Describes one drawn line segment: a long and a short line length, their colors, whether a circle
 * marker is drawn and where, whether that circle is dark grey, and whether the line is dashed.
 * Three constructors build it. The first sets only the circle position, the second adds values and
 * colors, and the third also sets the dash flag.
 */
package com.dordatia.operator.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LineValueBean {

    private float longLineValue;
    private float shortLineValue;
    private int circlePosition;

    /**
     * The POSITION annotation is applied here to NOCIRCLE only. It has source retention and no
     * members, so it adds no check at compile time or at run time.
     */
    @POSITION
    public static final int NOCIRCLE = 0;
    /**
     * TOP, CENTER and BOTTOM, with NOCIRCLE as 0, are the values circlePosition is meant to hold.
     * Nothing in this class rejects other ints.
     */
    public static final int TOP = 1;
    public static final int CENTER = 2;
    public static final int BOTTOM = 3;

    private boolean isCircleDeepGray;
    private boolean enableDashLine;

    private int longLineColor;
    private int shortLineColor;

    /**
     * Leaves both line values at 0f, both colors at 0 and both flags false.
     */
    public LineValueBean(int circlePosition) {
        this.circlePosition = circlePosition;
    }

    public LineValueBean(float longLineValue, float shortLineValue, boolean isCircleDeepGray, int circlePosition, int longLineColor, int shortLineColor) {
        this.longLineValue = longLineValue;
        this.shortLineValue = shortLineValue;
        this.isCircleDeepGray = isCircleDeepGray;
        this.circlePosition = circlePosition;
        this.longLineColor = longLineColor;
        this.shortLineColor = shortLineColor;
    }

    public LineValueBean(float longLineValue, float shortLineValue, boolean isCircleDeepGray, int circlePosition, int longLineColor, int shortLineColor, boolean enableDashLine) {
        this.longLineValue = longLineValue;
        this.shortLineValue = shortLineValue;
        this.isCircleDeepGray = isCircleDeepGray;
        this.circlePosition = circlePosition;
        this.longLineColor = longLineColor;
        this.shortLineColor = shortLineColor;
        this.enableDashLine = enableDashLine;
    }


    public boolean isCircleDeepGray() {
        return isCircleDeepGray;
    }

    public boolean isEnableDashLine() {
        return enableDashLine;
    }

    public void setEnableDashLine(boolean enableDashLine) {
        this.enableDashLine = enableDashLine;
    }

    public float getLongLineValue() {
        return longLineValue;
    }

    public void setLongLineValue(float longLineValue) {
        this.longLineValue = longLineValue;
    }

    public float getShortLineValue() {
        return shortLineValue;
    }

    public void setShortLineValue(float shortLineValue) {
        this.shortLineValue = shortLineValue;
    }

    /**
     * Returns the same field as isCircleDeepGray.
     */
    public boolean isCircleDeepGrey() {
        return isCircleDeepGray;
    }

    public void setCircleDeepGray(boolean circleDeepGray) {
        isCircleDeepGray = circleDeepGray;
    }

    public int getCirclePosition() {
        return circlePosition;
    }

    public void setCirclePosition(int circlePosition) {
        this.circlePosition = circlePosition;
    }

    public int getLongLineColor() {
        return longLineColor;
    }

    public void setLongLineColor(int longLineColor) {
        this.longLineColor = longLineColor;
    }

    public int getShortLineColor() {
        return shortLineColor;
    }

    public void setShortLineColor(int shortLineColor) {
        this.shortLineColor = shortLineColor;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface POSITION {
    }
}
