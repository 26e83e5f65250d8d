/*
 * Models one labelled row: a key, a display name and a value. It also has flags for an arrow and
 * an expanded state, plus a color for the value.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.R;

public class KeyEntry {

    private String name;
    private String key;
    private String value;

    /**
     * Both flags start false, and only their setters change them.
     */
    private boolean isShowArrow = false;
    private boolean isExpand = false;

    /**
     * Holds an Android color resource id, not a packed color. Both constructors start from green
     * unless the second one passes another id.
     */
    private int valueColor = R.color.green;

    /**
     * Parameters come as key, name, value, which differs from the field order of name, key, value.
     */
    public KeyEntry(String key, String name, String value) {
        this.key = key;
        this.name = name;
        this.value = value;
    }

    public KeyEntry(String key, String name, String value, int valueColor) {
        this.key = key;
        this.name = name;
        this.value = value;
        this.valueColor = valueColor;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
