/*
 * Holds ten string values, eight daily charge and discharge figures (counts, hours, Ah, kWh) plus
 * status and sn, and hands them out through getters that never return null. Setters store whatever
 * they are given, including null or an empty string. The defaulting happens only on read, so the
 * stored field and the getter's result can differ. Number-like fields read as "0" when unset,
 * while status reads as "". No parsing is done here, so a non-numeric string passes through
 * unchanged.
 */
package com.dordatia.operator.bean;

public class NewBankHeadOneBean {
    private String dailyChargeTimes;
    private String dailyDischargeTimes;
    private String dailyChargeHours;
    private String dailyDischargeHours;
    private String dailyChargeAh;
    private String dailyDischargeAh;
    private String dailyChargekWh;
    private String dailyDischargekWh;
    private String status;
    private String sn;

    /**
     * Null and empty both collapse to "0": after setDailyChargeTimes("") this returns "0", and
     * after setDailyChargeTimes("3") it returns "3". The other seven daily getters follow the same
     * rule.
     */
    public String getDailyChargeTimes() {
        if(dailyChargeTimes == null||dailyChargeTimes.length() == 0){
            return "0";
        }
        return dailyChargeTimes;
    }

    public void setDailyChargeTimes(String dailyChargeTimes) {
        this.dailyChargeTimes = dailyChargeTimes;
    }

    public String getDailyDischargeTimes() {
        if(dailyDischargeTimes == null||dailyDischargeTimes.length() == 0){
            return "0";
        }
        return dailyDischargeTimes;
    }

    public void setDailyDischargeTimes(String dailyDischargeTimes) {
        this.dailyDischargeTimes = dailyDischargeTimes;
    }

    public String getDailyChargeHours() {
        if(dailyChargeHours == null||dailyChargeHours.length() == 0){
            return "0";
        }
        return dailyChargeHours;
    }

    public void setDailyChargeHours(String dailyChargeHours) {
        this.dailyChargeHours = dailyChargeHours;
    }

    public String getDailyDischargeHours() {
        if(dailyDischargeHours == null||dailyDischargeHours.length() == 0){
            return "0";
        }
        return dailyDischargeHours;
    }

    public void setDailyDischargeHours(String dailyDischargeHours) {
        this.dailyDischargeHours = dailyDischargeHours;
    }

    public String getDailyChargeAh() {
        if(dailyChargeAh == null||dailyChargeAh.length() == 0){
            return "0";
        }
        return dailyChargeAh;
    }

    public void setDailyChargeAh(String dailyChargeAh) {
        this.dailyChargeAh = dailyChargeAh;
    }

    public String getDailyDischargeAh() {
        if(dailyDischargeAh == null||dailyDischargeAh.length() == 0){
            return "0";
        }
        return dailyDischargeAh;
    }

    public void setDailyDischargeAh(String dailyDischargeAh) {
        this.dailyDischargeAh = dailyDischargeAh;
    }

    public String getDailyChargekWh() {
        if(dailyChargekWh == null||dailyChargekWh.length() == 0){
            return "0";
        }
        return dailyChargekWh;
    }

    public void setDailyChargekWh(String dailyChargekWh) {
        this.dailyChargekWh = dailyChargekWh;
    }

    public String getDailyDischargekWh() {
        if(dailyDischargekWh == null||dailyDischargekWh.length() == 0){
            return "0";
        }
        return dailyDischargekWh;
    }

    public void setDailyDischargekWh(String dailyDischargekWh) {
        this.dailyDischargekWh = dailyDischargekWh;
    }

    /**
     * Unlike the daily figures, an unset status reads as an empty string rather than "0", so an
     * emptiness test on the result should check its length, not compare it with "0".
     */
    public String getStatus() {
        if(status == null||status.length() == 0){
            return "";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * sn falls back to "0", not "", when null or empty.
     */
    public String getSn() {
        if(sn == null||sn.length() == 0){
            return "0";
        }
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
