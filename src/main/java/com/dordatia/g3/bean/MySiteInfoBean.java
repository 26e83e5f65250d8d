/*
 * Carries a site summary: the nested site information plus energy and power figures, some as bare
 * numbers and some already formatted with a unit. The bare figures and someDayEtotal fall back to
 * "" when null or empty. getSiteInformation falls back to a new empty bean. The WithUnit getters
 * and getSomeDayEtotalUnit return the stored value as is, which may be null.
 */
package com.dordatia.g3.bean;

/**
 * Does not implement Serializable, so it cannot go through Java serialization as it stands.
 */
public class MySiteInfoBean {

    private MySiteInfoRmationBean siteInformation;
    private String etoday;
    private String eMonth;
    private String eTotal;
    private String eYear;
    private String currentPower;
    // 今日发电量带单位
    private String etodayWithUnit;

    // 总发电量带单位
    private String eTotalWithUnit;

    // 选择时间的发电量带单位
    private String someDayEtotal;

    // 当前功率，带单位
    private String currentPowerWithUnit;

    /**
     * Unit that goes with someDayEtotal, stored apart from the number. Its getter does not turn
     * null into "".
     */
    private String someDayEtotalUnit;

    // 年发电量
    private String yearTotalWithUnit;

    /**
     * Returns the raw value, so a caller formatting it must handle null, unlike getEtoday.
     */
    public String getEtodayWithUnit() {
        return etodayWithUnit;
    }

    public void setEtodayWithUnit(String etodayWithUnit) {
        this.etodayWithUnit = etodayWithUnit;
    }

    public String getCurrentPowerWithUnit() {
        return currentPowerWithUnit;
    }

    public void setCurrentPowerWithUnit(String currentPowerWithUnit) {
        this.currentPowerWithUnit = currentPowerWithUnit;
    }

    public String getYearTotalWithUnit() {
        return yearTotalWithUnit;
    }

    public void setYearTotalWithUnit(String yearTotalWithUnit) {
        this.yearTotalWithUnit = yearTotalWithUnit;
    }

    public String getSomeDayEtotalUnit() {
        return someDayEtotalUnit;
    }

    public void setSomeDayEtotalUnit(String someDayEtotalUnit) {
        this.someDayEtotalUnit = someDayEtotalUnit;
    }

    public String geteTotalWithUnit() {
        return eTotalWithUnit;
    }

    public void seteTotalWithUnit(String eTotalWithUnit) {
        this.eTotalWithUnit = eTotalWithUnit;
    }

    public String getSomeDayEtotal() {
        if (someDayEtotal != null && someDayEtotal.length() != 0) {
            return someDayEtotal;
        } else {
            return "";
        }
    }

    public void setSomeDayEtotal(String someDayEtotal) {
        this.someDayEtotal = someDayEtotal;
    }

    /**
     * When no site information is set, this returns a new empty bean on each call without storing
     * it, so writes to that object are lost.
     */
    public MySiteInfoRmationBean getSiteInformation() {
        if (siteInformation == null) {
            return new MySiteInfoRmationBean();
        } else {
            return siteInformation;
        }
    }

    public void setSiteInformation(MySiteInfoRmationBean siteInformation) {
        this.siteInformation = siteInformation;
    }

    /**
     * eMonth, eTotal and eYear use the empty-string fallback. For example, seteMonth("") followed
     * by geteMonth() returns "", the same as if seteMonth(null) had been called.
     */
    public String geteMonth() {
        if (eMonth != null && eMonth.length() != 0) {
            return eMonth;
        } else {
            return "";
        }
    }

    public void seteMonth(String eMonth) {
        this.eMonth = eMonth;
    }

    public String geteTotal() {
        if (eTotal != null && eTotal.length() != 0) {
            return eTotal;
        } else {
            return "";
        }
    }

    public void seteTotal(String eTotal) {
        this.eTotal = eTotal;
    }

    public String geteYear() {
        if (eYear != null && eYear.length() != 0) {
            return eYear;
        } else {
            return "";
        }
    }

    public void seteYear(String eYear) {
        this.eYear = eYear;
    }

    public String getEtoday() {
        if (etoday != null && etoday.length() != 0) {
            return etoday;
        } else {
            return "";
        }
    }

    public void setEtoday(String etoday) {
        this.etoday = etoday;
    }

    public String getCurrentPower() {
        if (currentPower != null && currentPower.length() != 0) {
            return currentPower;
        } else {
            return "";
        }
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }
}
