/*
 * Carries an on/off switch and five address strings for an IP edit. The switch is exposed as the
 * text ON or OFF, and every string getter returns a non-null value.
 */
package com.dordatia.operator.bean;

public class EditIPAddressBean {
    private Boolean isChange;
    private String ip0;
    private String ip1;
    private String ip2;
    private String dns0;
    private String dns1;

    /**
     * Unboxes isChange directly, so setChange must first have been given a non-null value. True
     * yields "ON" and false yields "OFF".
     */
    public String getChange() {
        return isChange ? "ON" : "OFF";
    }

    public void setChange(Boolean change) {
        isChange = change;
    }

    /**
     * Null becomes an empty string here and in the other ip and dns getters, so callers can
     * concatenate or display the values without checks.
     */
    public String getIp0() {
        return ip0 == null || ip0.length() == 0 ? "" : ip0;
    }

    public void setIp0(String ip0) {
        this.ip0 = ip0;
    }

    public String getIp1() {
        return ip1 == null || ip1.length() == 0 ? "" : ip1;
    }

    public void setIp1(String ip1) {
        this.ip1 = ip1;
    }

    public String getIp2() {
        return ip2 == null || ip2.length() == 0 ? "" : ip2;
    }

    public void setIp2(String ip2) {
        this.ip2 = ip2;
    }

    public String getDns0() {
        return dns0 == null || dns0.length() == 0 ? "" : dns0;
    }

    public void setDns0(String dns0) {
        this.dns0 = dns0;
    }

    public String getDns1() {
        return dns1 == null || dns1.length() == 0 ? "" : dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }
}
