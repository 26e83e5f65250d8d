/*
 * Holds a site's editable details as thirteen strings that are set only by the constructor, since
 * the class has no setters. Every getter turns a null field into an empty string, so code reading
 * the values never has to check for null.
 */
package com.dordatia.operator.bean;

public class EditSiteDetailBean {
    private String id;
    private String siteName;
    private String country;
    private String timeZone;
    private String address;
    private String siteType;
    private String gridType;
    private String installedCapacity;
    private String electricityPrice;
    private String contactMobile;
    private String gatewayInterval;
    private String temperatureUnit;
    private String remarks;

    /**
     * Takes all thirteen values by position. Because every parameter is a String, passing two of
     * them in the wrong order still compiles, so callers must follow the declared order from id
     * through remarks.
     */
    public EditSiteDetailBean(String id,
                              String siteName,
                              String country,
                              String timeZone,
                              String address,
                              String siteType,
                              String gridType,
                              String installedCapacity,
                              String electricityPrice,
                              String contactMobile,
                              String gatewayInterval,
                              String temperatureUnit,
                              String remarks) {
        this.id = id;
        this.siteName = siteName;
        this.country = country;
        this.timeZone = timeZone;
        this.address = address;
        this.siteType = siteType;
        this.gridType = gridType;
        this.installedCapacity = installedCapacity;
        this.electricityPrice = electricityPrice;
        this.contactMobile = contactMobile;
        this.gatewayInterval = gatewayInterval;
        this.temperatureUnit = temperatureUnit;
        this.remarks = remarks;
    }

    /**
     * Returns "" for null and the stored value otherwise. A stored empty string is returned as it
     * is, which is also "". All the getters in this class follow this rule.
     */
    public String getGatewayInterval() {
        return gatewayInterval == null || gatewayInterval.length() == 0 ? "" : gatewayInterval;
    }

    public String getTemperatureUnit() {
        return temperatureUnit == null || temperatureUnit.length() == 0 ? "" : temperatureUnit;
    }


    public String getRemarks() {
        return remarks == null || remarks.length() == 0 ? "" : remarks;
    }

    /**
     * The id is null-safe too, so a null id reads as an empty string. Code that tests whether an
     * id is absent must compare with "" rather than with null.
     */
    public String getId() {
        return id == null || id.length() == 0 ? "" : id;
    }

    public String getSiteName() {

        return siteName == null || siteName.length() == 0 ? "" : siteName;
    }

    public String getCountry() {

        return country == null || country.length() == 0 ? "" : country;
    }

    public String getTimeZone() {

        return timeZone == null || timeZone.length() == 0 ? "" : timeZone;
    }

    public String getAddress() {

        return address == null || address.length() == 0 ? "" : address;
    }

    public String getSiteType() {

        return siteType == null || siteType.length() == 0 ? "" : siteType;
    }

    public String getGridType() {

        return gridType == null || gridType.length() == 0 ? "" : gridType;
    }

    public String getInstalledCapacity() {

        return installedCapacity == null || installedCapacity.length() == 0 ? "" : installedCapacity;
    }

    public String getElectricityPrice() {

        return electricityPrice == null || electricityPrice.length() == 0 ? "" : electricityPrice;
    }

    public String getContactMobile() {

        return contactMobile == null || contactMobile.length() == 0 ? "" : contactMobile;
    }
}
