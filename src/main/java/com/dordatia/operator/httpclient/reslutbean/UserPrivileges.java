/*
 * Holds fourteen boxed Boolean flags, each behind its own getter and setter, with no other logic
 * or shared state. Every getter turns a null field into false, so a reader of this object never
 * receives null. Setters store whatever they are given, null included, so calling order does not
 * matter. The no-argument constructor leaves every field null, so every getter reports false until
 * the matching setter supplies true.
 */
package com.dordatia.operator.httpclient.reslutbean;

public class UserPrivileges {
    /**
     * Boxed Boolean rather than boolean, so each of the fourteen fields can stay null when never
     * set; null is a valid stored state here.
     */
    private Boolean readRegister;
    private Boolean writeRegister;
    private Boolean event;
    private Boolean firmware;
    private Boolean enableFullscreen;
    private Boolean receiveEvent;
    private Boolean limitedReadRegisters;
    private Boolean limitedReadWriteRegisters;
    private Boolean expertReadRegister;
    private Boolean expertReadWriteRegister;
    private Boolean settingGateway;
    private Boolean upgradeFirmware;
    private Boolean advancedUpgradeFirmware;
    private Boolean commissioningReport;

    /**
     * Returns false for null, otherwise the stored value: after setReadRegister(null) this gives
     * false, and after setReadRegister(true) it gives true. The mixed ternary unboxes only the
     * non-null branch, so it cannot throw on null.
     */
    public Boolean getReadRegister() {
        return readRegister == null ? false : readRegister;
    }

    /**
     * Stores null as-is; the getters cannot tell "set to false" apart from "never set", since both
     * read back as false.
     */
    public void setReadRegister(Boolean readRegister) {
        this.readRegister = readRegister;
    }

    public Boolean getWriteRegister() {
        return writeRegister == null ? false : writeRegister;
    }

    public void setWriteRegister(Boolean writeRegister) {
        this.writeRegister = writeRegister;
    }

    public Boolean getEvent() {
        return event == null ? false : event;
    }

    public void setEvent(Boolean event) {
        this.event = event;
    }

    public Boolean getFirmware() {
        return firmware == null ? false : firmware;
    }

    public void setFirmware(Boolean firmware) {
        this.firmware = firmware;
    }

    public Boolean getEnableFullscreen() {
        return enableFullscreen == null ? false : enableFullscreen;
    }

    public void setEnableFullscreen(Boolean enableFullscreen) {
        this.enableFullscreen = enableFullscreen;
    }

    public Boolean getReceiveEvent() {
        return receiveEvent == null ? false : receiveEvent;
    }

    public void setReceiveEvent(Boolean receiveEvent) {
        this.receiveEvent = receiveEvent;
    }

    /**
     * Same null-to-false rule as the other getters; a field left unset reads as false here too.
     */
    public Boolean getLimitedReadRegisters() {
        return limitedReadRegisters == null ? false : limitedReadRegisters;
    }

    public void setLimitedReadRegisters(Boolean limitedReadRegisters) {
        this.limitedReadRegisters = limitedReadRegisters;
    }

    public Boolean getLimitedReadWriteRegisters() {
        return limitedReadWriteRegisters == null ? false : limitedReadWriteRegisters;
    }

    public void setLimitedReadWriteRegisters(Boolean limitedReadWriteRegisters) {
        this.limitedReadWriteRegisters = limitedReadWriteRegisters;
    }

    public Boolean getExpertReadRegister() {
        return expertReadRegister == null ? false : expertReadRegister;
    }

    public void setExpertReadRegister(Boolean expertReadRegister) {
        this.expertReadRegister = expertReadRegister;
    }

    public Boolean getExpertReadWriteRegister() {
        return expertReadWriteRegister == null ? false : expertReadWriteRegister;
    }

    public void setExpertReadWriteRegister(Boolean expertReadWriteRegister) {
        this.expertReadWriteRegister = expertReadWriteRegister;
    }

    public Boolean getSettingGateway() {
        return settingGateway == null ? false : settingGateway;
    }

    public void setSettingGateway(Boolean settingGateway) {
        this.settingGateway = settingGateway;
    }

    /**
     * Reads back false both when the field was never assigned and when it was explicitly set to
     * false.
     */
    public Boolean getUpgradeFirmware() {
        return upgradeFirmware == null ? false : upgradeFirmware;
    }

    public void setUpgradeFirmware(Boolean upgradeFirmware) {
        this.upgradeFirmware = upgradeFirmware;
    }

    public Boolean getAdvancedUpgradeFirmware() {
        return advancedUpgradeFirmware == null ? false : advancedUpgradeFirmware;
    }

    public void setAdvancedUpgradeFirmware(Boolean advancedUpgradeFirmware) {
        this.advancedUpgradeFirmware = advancedUpgradeFirmware;
    }

    public Boolean getCommissioningReport() {
        return commissioningReport == null ? false : commissioningReport;
    }

    /**
     * Like every setter here, it neither validates nor converts, so passing null resets the flag
     * to its unset state, which reads as false.
     */
    public void setCommissioningReport(Boolean commissioningReport) {
        this.commissioningReport = commissioningReport;
    }
}
