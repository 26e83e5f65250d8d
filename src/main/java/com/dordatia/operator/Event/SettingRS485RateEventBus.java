/*
 * Holds a flag plus an integer address and rate, each changeable through a setter; getTrue reports
 * a null flag as false, while address and rate keep whatever was last stored.
 */
package com.dordatia.operator.Event;

public class SettingRS485RateEventBus {
    private Boolean isTrue;
    private int address;
    private int rate;

    public SettingRS485RateEventBus(Boolean isTrue, int address, int rate) {
        this.isTrue = isTrue;
        this.address = address;
        this.rate = rate;
    }

    public Boolean getTrue() {
        return isTrue==null?false:isTrue;
    }

    public void setTrue(Boolean aTrue) {
        isTrue = aTrue;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
