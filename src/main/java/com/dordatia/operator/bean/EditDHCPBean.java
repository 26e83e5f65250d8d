/*
 * Holds DHCP form values, a Boolean flag and five strings, each written by a plain setter and read
 * through a getter that never returns null.
 */
package com.dordatia.operator.bean;

public class EditDHCPBean {
    private Boolean isNO;
    private String address;
    private String mask;
    private String gateway;
    private String dns1;
    private String dns2;

    /**
     * A null flag reads as false, so callers get a plain boolean even when setNO was never called
     * or was passed null.
     */
    public Boolean getNO() {
        return isNO == null ? false : isNO;
    }

    public void setNO(Boolean NO) {
        isNO = NO;
    }

    /**
     * Returns the stored text, or an empty string when it is null. A stored empty string is
     * already empty, so only null is really replaced. The mask, gateway and DNS getters below
     * follow the same rule.
     */
    public String getAddress() {

        return address == null || address.length() == 0 ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMask() {
        return mask == null || mask.length() == 0 ? "" : mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway == null || gateway.length() == 0 ? "" : gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns1() {
        return dns1 == null || dns1.length() == 0 ? "" : dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2 == null || dns2.length() == 0 ? "" : dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }
}
