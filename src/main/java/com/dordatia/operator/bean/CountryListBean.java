/*
 * Holds one country entry: Chinese and English names, a value, and a rate name and rate value.
 * String getters return "" for null or empty fields, except getRateValue, which falls back to "1".
 */
package com.dordatia.operator.bean;

/**
 * description: 国家时区设置
 */

public class CountryListBean {
    /**
     * Stays null until set; only getRateValue supplies the "1" default.
     */
    private String rateValue;
    private String rateName;
    private String countryCN; // 国家中文
    private String countryValue; // 国家 Value
    private String countryEN; // 国家英文

    public String getRateValue() {
        // An unset or empty rateValue reads as "1" rather than "", so this getter never returns an
        // empty string.
        return null == rateValue || 0 == rateValue.length() ? "1" : rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public String getRateName() {
        return null == rateName || 0 == rateName.length() ? "" : rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getCountryCN() {
        return null == countryCN || 0 == countryCN.length() ? "" : countryCN;
    }

    public void setCountryCN(String countryCN) {
        this.countryCN = countryCN;
    }

    public String getCountryValue() {
        return null == countryValue || 0 == countryValue.length() ? "" : countryValue;
    }

    public void setCountryValue(String countryValue) {
        this.countryValue = countryValue;
    }

    public String getCountryEN() {
        return null == countryEN || 0 == countryEN.length() ? "" : countryEN;
    }

    public void setCountryEN(String countryEN) {
        this.countryEN = countryEN;
    }
}
