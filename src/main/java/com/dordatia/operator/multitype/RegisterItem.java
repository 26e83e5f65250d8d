/*
 * Mutable holder for one register entry, made of register, value, unit and rw strings plus an
 * optional key. The four-argument constructor leaves key null, and the five-argument one takes the
 * key first. Getters and setters read and replace fields in place, with no validation or
 * conversion, so values stay as the caller's strings.
 */
package com.dordatia.operator.multitype;

public class RegisterItem {
    private String register;
    private String value;
    private String unit;
    private String rw;

    private String key;

    /**
     * key stays null; use setKey or the five-argument constructor when a key is needed.
     */
    public RegisterItem(String register, String value, String unit, String rw) {
        this.register = register;
        this.value = value;
        this.unit = unit;
        this.rw = rw;
    }

    /**
     * Argument order is key first, then the same four strings as the shorter constructor.
     */
    public RegisterItem(String key, String register, String value, String unit, String rw) {
        this.key = key;
        this.register = register;
        this.value = value;
        this.unit = unit;
        this.rw = rw;
    }

    public String getRegister() {
        return register;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }
}
