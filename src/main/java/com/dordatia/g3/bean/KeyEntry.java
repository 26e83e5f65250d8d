/*
 * A key and value string pair with display flags for an arrow and an expanded state, plus a colour
 * resource ID that stays R.color.green unless the three-argument constructor or setValueColor sets
 * another.
 */
package com.dordatia.g3.bean;

import com.kcode.bottomlib.R;

public class KeyEntry {

    private String key;
    private String value;
    private boolean isShowArrow = false;
    private boolean isExpand = false;
    /**
     * An Android colour resource ID, not a packed colour value.
     */
    private int valueColor = R.color.green;


    public KeyEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }


    public KeyEntry(String key, String value, int valueColor) {
        this.key = key;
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

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    /**
     * Unlike most beans here, key and value are returned as stored, so either may be null.
     */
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
