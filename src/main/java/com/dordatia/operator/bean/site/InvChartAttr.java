/*
 * Pairs a name with a field string; the two are set and read independently, and nothing ties one
 * to the other.
 */
package com.dordatia.operator.bean.site;

/**
 * An attribute that an inverter chart can show.
 */
public class InvChartAttr {
    private String name;
    private String field;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
