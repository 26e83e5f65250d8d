/*
 * Holds one name, unit and value triple as strings, with getters that substitute a default on read
 * instead of returning null.
 */
package com.dordatia.operator.bean;

public class NewBankListBean {
    private String name;
    private String unit;
    private String value;

    public String getUnit() {
        if(unit == null||unit.length() == 0){
            return "";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    /**
     * value defaults to "0" when null or empty, while name and unit default to "", so an unset row
     * reads as a zero with no label.
     */
    public String getValue() {
        if(value == null||value.length() == 0){
            return "0";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
