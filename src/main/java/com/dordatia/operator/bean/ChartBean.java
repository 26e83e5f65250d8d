/*
 * Pairs a record's power value and time, which are fixed at construction, with display state
 * (type, label, animated height, position, selected) that is set afterwards through setters. Until
 * it is set, that display state keeps its defaults: null strings, 0 numbers and not selected.
 */
package com.dordatia.operator.bean;

/**
 * One point of an inverter chart read over Modbus: the real power of one record and its time.
 */
public class ChartBean {
    /**
     * 实际功率
     */
    private double value;
    /**
     * yyyyMMddHHmmss of the record
     */
    private String time;
    /**
     * day, month or year
     */
    private String type;
    /**
     * label drawn under the bar
     */
    private String content;
    /**
     * animated height
     */
    private double currentValue;
    /**
     * The coordinates start at 0 and change only through setCurrentX and setCurrentY.
     */
    private float currentX;
    private float currentY;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public ChartBean(double value, String time) {
        this.value = value;
        this.time = time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Independent of value: it starts at 0 and changes only through setCurrentValue.
     */
    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public float getCurrentX() {
        return currentX;
    }

    public void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
