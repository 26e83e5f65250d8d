/*
 * Holds one device's readings and identity details as a plain mutable bean. Every field has a
 * matching getter and setter that store and return the value unchanged, with no validation,
 * conversion or derived state. The three numeric readings are doubles kept apart from three String
 * fields named as their units, so nothing ties a number to its unit except the caller setting
 * both. Unset fields keep Java defaults: zero for the numbers and null for the Strings.
 */
package com.dordatia.operator.bean.site;

public class DeviceStatistics {
    private String type;
    private String deviceType;
    /**
     * A double that was never set reads as 0.0, so a missing reading and a real zero look the same
     * to callers.
     */
    private double power;
    private double etoday;
    private double etotal;
    private String powerUnit;
    private String etodayUnit;
    private String etotalUnit;
    private String lcd;
    private String dsp;
    private String model;
    private String sn;
    /**
     * Unset int and long fields read as 0, and no setter in this class checks a range.
     */
    private int webStatus;
    private long updateAt;
    private String deviceMode;
    /**
     * modId is an int while model is a String, and this class does not link the two in any way.
     */
    private int modId;

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getModId() {
        return modId;
    }

    public void setModId(int modId) {
        this.modId = modId;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getEtoday() {
        return etoday;
    }

    public void setEtoday(double etoday) {
        this.etoday = etoday;
    }

    public double getEtotal() {
        return etotal;
    }

    public void setEtotal(double etotal) {
        this.etotal = etotal;
    }

    public String getPowerUnit() {
        return powerUnit;
    }

    public void setPowerUnit(String powerUnit) {
        this.powerUnit = powerUnit;
    }

    public String getEtodayUnit() {
        return etodayUnit;
    }

    public void setEtodayUnit(String etodayUnit) {
        this.etodayUnit = etodayUnit;
    }

    public String getEtotalUnit() {
        return etotalUnit;
    }

    public void setEtotalUnit(String etotalUnit) {
        this.etotalUnit = etotalUnit;
    }

    public String getDsp() {
        return dsp;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public String getLcd() {
        return lcd;
    }

    public void setLcd(String lcd) {
        this.lcd = lcd;
    }

    public int getWebStatus() {
        return webStatus;
    }

    public void setWebStatus(int webStatus) {
        this.webStatus = webStatus;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }
}
