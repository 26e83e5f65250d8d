/*
 * Holds a register address, kept both as a hex string and as an int, together with a size and a
 * list of BankLinkSOSAlarmBean alarms.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

/**
 * description: BankLink SOS Data
 */

public class BankLinkSOSBean {
    private String adressHex; // 地址数据的16进制
    private int adress; // 地址数据的10进制
    private int size; // 大小
    private ArrayList<BankLinkSOSAlarmBean> alarm; // 报警列表

    public int getAdressHex() {
        // Parses the stored string as base 16 after removing "0x", so "0x20" gives 32. Throws
        // NullPointerException if setAdressHex was never called.
        return Integer.parseInt(adressHex.replace("0x", ""), 16);
    }

    public void setAdressHex(String adressHex) {
        this.adressHex = adressHex;
    }

    public int getAdress() {
        return adress;
    }

    public void setAdress(int adress) {
        this.adress = adress;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ArrayList<BankLinkSOSAlarmBean> getAlarm() {
        return null == alarm ? new ArrayList<>() : alarm;
    }

    /**
     * 设置 alarm
     *
     * @param alarm 报警信息
     */
    public void setAlarm(ArrayList<BankLinkSOSAlarmBean> alarm) {
        this.alarm = alarm;
    }
}
