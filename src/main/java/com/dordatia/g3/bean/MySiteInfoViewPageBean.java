/*
 * Holds one name/value pair of strings, and both getters turn null or empty into "", so reads
 * never return null.
 */
package com.dordatia.g3.bean;

public class MySiteInfoViewPageBean {

    private String name;
    private String value;

    public String getName() {
        return name==null || name.length()==0 ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value==null || value.length()==0 ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
