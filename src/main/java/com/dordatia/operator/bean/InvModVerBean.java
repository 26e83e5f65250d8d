/*
 * Describes one inverter found at a Modbus address, with its serial, model, two firmware version
 * strings and a selection flag.
 */
package com.dordatia.operator.bean;

public class InvModVerBean {

    /**
     * Starts true, so every new instance counts as checked until setCheckFlag(false) is called.
     */
    private boolean checkFlag = true;

    private int modbusid;
    private String sn;
    private String model;
    private String lcdver;
    private String dspver;

    /**
     * Leaves modbusid at 0 and all strings null, so the setters must fill them.
     */
    public InvModVerBean() {
    }

    /**
     * The arguments map one to one onto the fields, in declaration order.
     */
    public InvModVerBean(int modbusid, String sn, String model, String lcdver, String dspver) {
        this.modbusid = modbusid;
        this.sn = sn;
        this.model = model;
        this.lcdver = lcdver;
        this.dspver = dspver;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getModbusid() {
        return modbusid;
    }

    public void setModbusid(int modbusid) {
        this.modbusid = modbusid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLcdver() {
        return lcdver;
    }

    public void setLcdver(String lcdver) {
        this.lcdver = lcdver;
    }

    public String getDspver() {
        return dspver;
    }

    public void setDspver(String dspver) {
        this.dspver = dspver;
    }
}
