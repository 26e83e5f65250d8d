/*
 * Carries a storage unit's figures as plain doubles: charge and discharge totals, current power,
 * capacities, in and out energy limits, reserve and SoC percentage bounds, today's charge and
 * discharge, and an int status. Each accessor reads or writes its field directly, with no checks,
 * rounding or unit conversion. Because every field is primitive, an unset value reads as 0.0 or 0
 * rather than null.
 */
package com.dordatia.operator.bean;

public class StorageDetailBean {
    private double chargeAmount;
    private double currentPower;
    private double dischargeAmount;
    private double energyCapacity;
    private double maxInEnergy;
    private double maxOutEnergy;
    /**
     * MaxRsvPct, MinRsvPct, SoCNpMaxPct and SoCNpMinPct keep a leading capital, so their field
     * names differ from the property names their getters and setters imply, such as maxRsvPct;
     * anything that maps by field name sees the capitalised form.
     */
    private double MaxRsvPct;
    private double MinRsvPct;
    private double residualCapacity;
    private double SoCNpMaxPct;
    private double SoCNpMinPct;
    private double todayChargeQuantity;
    private double todayDischargeCapacity;
    /**
     * A status of 0 is both the default and a possible set value, so a zero status alone does not
     * show whether it was set.
     */
    private int status;

    /**
     * Explicit no-argument constructor; all fields keep their zero defaults until the setters run.
     */
    public StorageDetailBean() {
    }

    public double getChargeAmount() {
        return this.chargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public double getCurrentPower() {
        return this.currentPower;
    }

    public void setCurrentPower(double currentPower) {
        this.currentPower = currentPower;
    }

    public double getDischargeAmount() {
        return this.dischargeAmount;
    }

    public void setDischargeAmount(double dischargeAmount) {
        this.dischargeAmount = dischargeAmount;
    }

    public double getEnergyCapacity() {
        return this.energyCapacity;
    }

    public void setEnergyCapacity(double energyCapacity) {
        this.energyCapacity = energyCapacity;
    }

    public double getMaxInEnergy() {
        return this.maxInEnergy;
    }

    public void setMaxInEnergy(double maxInEnergy) {
        this.maxInEnergy = maxInEnergy;
    }

    public double getMaxOutEnergy() {
        return this.maxOutEnergy;
    }

    public void setMaxOutEnergy(double maxOutEnergy) {
        this.maxOutEnergy = maxOutEnergy;
    }

    public double getMaxRsvPct() {
        return this.MaxRsvPct;
    }

    public void setMaxRsvPct(double maxRsvPct) {
        this.MaxRsvPct = maxRsvPct;
    }

    public double getMinRsvPct() {
        return this.MinRsvPct;
    }

    public void setMinRsvPct(double minRsvPct) {
        this.MinRsvPct = minRsvPct;
    }

    public double getResidualCapacity() {
        return this.residualCapacity;
    }

    public void setResidualCapacity(double residualCapacity) {
        this.residualCapacity = residualCapacity;
    }

    public double getSoCNpMaxPct() {
        return this.SoCNpMaxPct;
    }

    public void setSoCNpMaxPct(double soCNpMaxPct) {
        this.SoCNpMaxPct = soCNpMaxPct;
    }

    public double getSoCNpMinPct() {
        return this.SoCNpMinPct;
    }

    public void setSoCNpMinPct(double soCNpMinPct) {
        this.SoCNpMinPct = soCNpMinPct;
    }

    public double getTodayChargeQuantity() {
        return this.todayChargeQuantity;
    }

    public void setTodayChargeQuantity(double todayChargeQuantity) {
        this.todayChargeQuantity = todayChargeQuantity;
    }

    public double getTodayDischargeCapacity() {
        return this.todayDischargeCapacity;
    }

    public void setTodayDischargeCapacity(double todayDischargeCapacity) {
        this.todayDischargeCapacity = todayDischargeCapacity;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
