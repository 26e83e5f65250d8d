/*
 * Holds one selectable option as a string value and a checked flag. Getters return "" for a null
 * or empty value and false for a null flag.
 */
package com.dordatia.g3.bean;

public class NewMySiteInfoExpertSelectCommandBean {
    private String value;
    private Boolean isCheck;

    public String getValue() {
        return value != null && value.length() != 0 ? value : "";
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getCheck() {
        return isCheck == null ? false : isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
