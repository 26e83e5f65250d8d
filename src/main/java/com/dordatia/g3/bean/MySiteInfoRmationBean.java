/*
 * Carries one site's descriptive and measured values, mostly as text, along with two nested
 * objects for its config and its latitude/longitude. Each setter stores its argument untouched,
 * and each getter fills in a default when it reads. Strings come back as "" when they are null or
 * empty, and the two object fields come back as a new empty instance when they are null. Callers
 * can chain reads without null checks. The defaults are built on each call and never saved into
 * the bean, so any change made to one is lost unless it is passed back through the matching
 * setter.
 */
package com.dordatia.g3.bean;

public class MySiteInfoRmationBean {

    /**
     * May stay null. getConfig hides this by building a throwaway MySiteInfoConfigBean, so
     * getConfig().setX(...) on an unset bean changes nothing that is kept.
     */
    private MySiteInfoConfigBean config;
    /**
     * Every String field holds exactly what was set, including null or "". The normalising happens
     * only in the getters, so the fields themselves can still be null.
     */
    private String id;
    private String siteStatus;
    private String siteName;
    private String pinYinName;
    private String portalAdminId;
    private String customerAdminId;
    private String siteType;
    private String gridType;
    private String country;
    private String address;
    /**
     * Behaves like config: while this is null, every read gets a separate new MySiteInfoLongBean.
     */
    private MySiteInfoLongBean latitudeLongitude;
    /**
     * Values that look numeric are held as plain strings. The getters never parse or trim them, so
     * a single space " " has length 1 and comes back unchanged.
     */
    private String installedCapacity;
    private String electricityPrice;
    private String subsidyCountry;
    private String subsidyYearsCountry;
    private String subsidyProvince;
    private String subsidyYearsProvince;
    private String subsidyCity;
    private String subsidyYearsCity;
    private String subsidyArea;
    private String subsidyYearsArea;
    private String constructionCosts;
    private String subsidyConstruction;
    private String contactMobile;
    private String timeZone;
    private String createdAt;
    private String updatedAt;
    private String kwp;
    private String currentPower;
    private String etoday;
    private String etotal;
    private String siteStatusDescription;
    private String temperatureUnit;

    public MySiteInfoConfigBean getConfig() {
        // Two calls while config is null return two different objects, so an identity check such
        // as getConfig() == getConfig() is false until setConfig stores a real instance.
        return config == null ? new MySiteInfoConfigBean() : config;
    }

    public void setConfig(MySiteInfoConfigBean config) {
        this.config = config;
    }

    public String getId() {
        // Null and "" both map to "", so a reader cannot tell an unset id from one set to empty:
        // setId(null) and setId("") both make getId() return "".
        return id==null || id.length()==0 ? "" : id;
    }

    public void setId(String id) {
        // No check or copy is made: setId("  ") stores two spaces, and getId() returns them as
        // they are.
        this.id = id;
    }

    public String getSiteStatus() {
        return siteStatus==null || siteStatus.length()==0 ? "" : siteStatus;
    }

    public void setSiteStatus(String siteStatus) {
        this.siteStatus = siteStatus;
    }

    public String getSiteName() {
        return siteName==null || siteName.length()==0 ? "" : siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getPinYinName() {
        return pinYinName==null || pinYinName.length()==0 ? "" : pinYinName;
    }

    public void setPinYinName(String pinYinName) {
        this.pinYinName = pinYinName;
    }

    public String getPortalAdminId() {
        return portalAdminId==null || portalAdminId.length()==0 ? "" : portalAdminId;
    }

    public void setPortalAdminId(String portalAdminId) {
        this.portalAdminId = portalAdminId;
    }

    public String getCustomerAdminId() {
        return customerAdminId==null || customerAdminId.length()==0 ? "" : customerAdminId;
    }

    public void setCustomerAdminId(String customerAdminId) {
        this.customerAdminId = customerAdminId;
    }

    public String getSiteType() {
        return siteType==null || siteType.length()==0 ? "" : siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getGridType() {
        return gridType==null || gridType.length()==0 ? "" : gridType;
    }

    public void setGridType(String gridType) {
        this.gridType = gridType;
    }

    public String getCountry() {
        return country==null || country.length()==0 ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address==null || address.length()==0 ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public MySiteInfoLongBean getLatitudeLongitude() {
        // Once a non-null bean is set it is returned itself, so edits to it do stay in this
        // object.
        return latitudeLongitude == null ? new MySiteInfoLongBean() : latitudeLongitude;
    }

    public void setLatitudeLongitude(MySiteInfoLongBean latitudeLongitude) {
        this.latitudeLongitude = latitudeLongitude;
    }

    public String getInstalledCapacity() {
        return installedCapacity==null || installedCapacity.length()==0 ? "" : installedCapacity;
    }

    public void setInstalledCapacity(String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getElectricityPrice() {
        // The price is returned as raw text; "0" is not treated as missing, only null or "" become
        // "".
        return electricityPrice==null || electricityPrice.length()==0 ? "" : electricityPrice;
    }

    public void setElectricityPrice(String electricityPrice) {
        this.electricityPrice = electricityPrice;
    }

    public String getSubsidyCountry() {
        return subsidyCountry==null || subsidyCountry.length()==0 ? "" : subsidyCountry;
    }

    public void setSubsidyCountry(String subsidyCountry) {
        this.subsidyCountry = subsidyCountry;
    }

    public String getSubsidyYearsCountry() {
        return subsidyYearsCountry==null || subsidyYearsCountry.length()==0 ? "" : subsidyYearsCountry;
    }

    public void setSubsidyYearsCountry(String subsidyYearsCountry) {
        this.subsidyYearsCountry = subsidyYearsCountry;
    }

    public String getSubsidyProvince() {
        return subsidyProvince==null || subsidyProvince.length()==0 ? "" : subsidyProvince;
    }

    public void setSubsidyProvince(String subsidyProvince) {
        this.subsidyProvince = subsidyProvince;
    }

    public String getSubsidyYearsProvince() {
        return subsidyYearsProvince==null || subsidyYearsProvince.length()==0 ? "" : subsidyYearsProvince;
    }

    public void setSubsidyYearsProvince(String subsidyYearsProvince) {
        this.subsidyYearsProvince = subsidyYearsProvince;
    }

    public String getSubsidyCity() {
        return subsidyCity==null || subsidyCity.length()==0 ? "" : subsidyCity;
    }

    public void setSubsidyCity(String subsidyCity) {
        this.subsidyCity = subsidyCity;
    }

    public String getSubsidyYearsCity() {
        return subsidyYearsCity==null || subsidyYearsCity.length()==0 ? "" : subsidyYearsCity;
    }

    public void setSubsidyYearsCity(String subsidyYearsCity) {
        this.subsidyYearsCity = subsidyYearsCity;
    }

    public String getSubsidyArea() {
        return subsidyArea==null || subsidyArea.length()==0 ? "" : subsidyArea;
    }

    public void setSubsidyArea(String subsidyArea) {
        this.subsidyArea = subsidyArea;
    }

    public String getSubsidyYearsArea() {
        return subsidyYearsArea==null || subsidyYearsArea.length()==0 ? "" : subsidyYearsArea;
    }

    public void setSubsidyYearsArea(String subsidyYearsArea) {
        this.subsidyYearsArea = subsidyYearsArea;
    }

    public String getConstructionCosts() {
        return constructionCosts==null || constructionCosts.length()==0 ? "" : constructionCosts;
    }

    public void setConstructionCosts(String constructionCosts) {
        this.constructionCosts = constructionCosts;
    }

    public String getSubsidyConstruction() {
        return subsidyConstruction==null || subsidyConstruction.length()==0 ? "" : subsidyConstruction;
    }

    public void setSubsidyConstruction(String subsidyConstruction) {
        this.subsidyConstruction = subsidyConstruction;
    }

    public String getContactMobile() {
        // The getter returns the stored text without reformatting, so any formatting is left to
        // whoever set it.
        return contactMobile==null || contactMobile.length()==0 ? "" : contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getTimeZone() {
        return timeZone==null || timeZone.length()==0 ? "" : timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCreatedAt() {
        // Timestamps stay strings. No date parsing is done here, and an unset value reads as ""
        // rather than as any date.
        return createdAt==null || createdAt.length()==0 ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt==null || updatedAt.length()==0 ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getKwp() {
        // Readers that need a number must parse it themselves. For an unset value the getter gives
        // "", and Double.parseDouble("") throws NumberFormatException, so guard for "" first.
        return kwp==null || kwp.length()==0 ? "" : kwp;
    }

    public void setKwp(String kwp) {
        this.kwp = kwp;
    }

    public String getCurrentPower() {
        return currentPower==null || currentPower.length()==0 ? "" : currentPower;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    public String getEtoday() {
        return etoday==null || etoday.length()==0 ? "" : etoday;
    }

    public void setEtoday(String etoday) {
        this.etoday = etoday;
    }

    public String getEtotal() {
        // The getter has the same null-or-empty rule as the others; "0" and "" stay distinct, with
        // "0" returned as "0".
        return etotal==null || etotal.length()==0 ? "" : etotal;
    }

    public void setEtotal(String etotal) {
        this.etotal = etotal;
    }

    public String getSiteStatusDescription() {
        return siteStatusDescription==null || siteStatusDescription.length()==0 ? "" : siteStatusDescription;
    }

    public void setSiteStatusDescription(String siteStatusDescription) {
        this.siteStatusDescription = siteStatusDescription;
    }

    public String getTemperatureUnit() {
        // No unit is chosen as a default: an unset unit reads as "" rather than any particular
        // unit.
        return temperatureUnit==null || temperatureUnit.length()==0 ? "" : temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}
