/*
 * Holds a network link's state, type, IPv4 address, mask, gateway, two DNS servers and MAC address
 * as strings. Each getter maps null or empty to "".
 */
package com.dordatia.operator.bean;

public class LinkStatusBean {
    /**
     * Fields start with a capital letter, so most setters assign without this because their
     * lowercase parameter names differ from the fields. IP4, DNS1 and DNS2 share the parameter's
     * name and so need this.
     */
    private String Sta;
    private String Type;
    private String IP4;
    private String Mask;
    private String Gateway;
    private String DNS1;
    private String DNS2;
    private String Mac;

    public String getSta() {
        return Sta == null || Sta.length() == 0 ? "" : Sta;
    }

    public void setSta(String sta) {
        Sta = sta;
    }

    public String getType() {
        return Type == null || Type.length() == 0 ? "" : Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getIP4() {
        return IP4 == null || IP4.length() == 0 ? "" : IP4;
    }

    public void setIP4(String IP4) {
        this.IP4 = IP4;
    }

    public String getMask() {
        return Mask == null || Mask.length() == 0 ? "" : Mask;
    }

    public void setMask(String mask) {
        Mask = mask;
    }

    public String getGateway() {
        return Gateway == null || Gateway.length() == 0 ? "" : Gateway;
    }

    public void setGateway(String gateway) {
        Gateway = gateway;
    }

    public String getDNS1() {
        return DNS1 == null || DNS1.length() == 0 ? "" : DNS1;
    }

    public void setDNS1(String DNS1) {
        this.DNS1 = DNS1;
    }

    public String getDNS2() {
        return DNS2 == null || DNS2.length() == 0 ? "" : DNS2;
    }

    public void setDNS2(String DNS2) {
        this.DNS2 = DNS2;
    }

    public String getMac() {
        return Mac == null || Mac.length() == 0 ? "" : Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }
}
