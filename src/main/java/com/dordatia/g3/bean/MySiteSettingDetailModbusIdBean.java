package com.dordatia.g3.bean;

import java.io.Serializable;

/**
 * One Modbus id range of a gateway's Modbus setting: ids s to e (a single id when both are equal).
 */
public class MySiteSettingDetailModbusIdBean implements Serializable {

    private int s;
    private int e;

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getE() {
        return e;
    }

    public void setE(int e) {
        this.e = e;
    }
}
