/*
 * Pairs a time string with a value string, each read back as "" when null or empty; the attributes
 * bean uses this shape for both applicationVersion and interval.
 */
package com.dordatia.operator.bean;

public class GPRSGatewayGatewayAttributesApplicationVersionBean {

    private String time;
    private String value;

    public String getTime() {
        return time==null || time.length()==0 ?"":time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value==null || value.length()==0 ?"":value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
