/*
 * Carries a station's serial number, alias, site name, time zone and country. Its getters turn
 * null or empty values into "", so callers can display them without null checks. The alias and
 * site name setters pass the text through a UTF-8 encode and decode before storing it.
 */
package com.dordatia.operator.bean;

import java.io.UnsupportedEncodingException;

public class GatewayStationDetailBean {
    private String sn;
    private String assetAlias;
    private String siteName;
    private String timeZone;
    private String country;

    public String getSn() {
        return sn == null || sn.length() == 0 ? "" : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAssetAlias() {
        return assetAlias == null || assetAlias.length() == 0 ? "" : assetAlias;
    }

    public void setAssetAlias(String assetAlias) {
        try {
            // Precondition: assetAlias must not be null, because getBytes is called on it. If the
            // charset lookup failed, the catch would print the trace and leave the old value in
            // place.
            this.assetAlias = new String(assetAlias.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getSiteName() {
        return siteName == null || siteName.length() == 0 ? "" : siteName;
    }

    public void setSiteName(String siteName) {
        try {
            this.siteName = new String(siteName.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getTimeZone() {
        return timeZone == null || timeZone.length() == 0 ? "" : timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCountry() {
        return country == null || country.length() == 0 ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
