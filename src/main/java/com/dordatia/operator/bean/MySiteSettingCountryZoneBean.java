/*
 * Describes one country choice with Chinese and English names, a rate name and value, and its list
 * of time zones. getValue picks the name to show from the language reported by
 * CommonUtil.getLanguage. The other getters turn null or empty fields into "" or an empty list.
 */
package com.dordatia.operator.bean;

import com.dordatia.g3.common.CommonUtil;

import java.util.ArrayList;

public class MySiteSettingCountryZoneBean {

    private String country;
    private String rateValue;
    private String countryZh;
    private String rateName;
    private String countryEn;
    private ArrayList<String> timeZone;

    /**
     * Reads countryZh or countryEn directly rather than through their getters, so an unset name
     * comes back as null here. Any language string that contains "zh", such as "zh_CN", selects
     * the Chinese name.
     */
    public String getValue() {
        return CommonUtil.getLanguage().contains("zh") ? countryZh : countryEn;// 中文环境下使用中文国家名
    }

    public ArrayList<String> getTimeZone() {

        return timeZone == null ? new ArrayList<>() : timeZone;
    }

    public void setTimeZone(ArrayList<String> timeZone) {
        this.timeZone = timeZone;
    }

    public String getCountry() {
        return country == null || country.length() == 0 ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRateValue() {
        return rateValue == null || rateValue.length() == 0 ? "" : rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public String getCountryZh() {
        return countryZh == null || countryZh.length() == 0 ? "" : countryZh;
    }

    public void setCountryZh(String countryZh) {
        this.countryZh = countryZh;
    }

    public String getRateName() {
        return rateName == null || rateName.length() == 0 ? "" : rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getCountryEn() {
        return countryEn == null || countryEn.length() == 0 ? "" : countryEn;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }
}
