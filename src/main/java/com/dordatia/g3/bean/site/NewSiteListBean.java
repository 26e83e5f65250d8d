/*
 * Holds a site-list result as plain data: top-level site counts and power figures, a nested
 * StatisticsData block, a list of SiteInformations rows and a PageInfo block, each filled through
 * setters and read through getters. Most String getters swap null or empty for a fallback, "0" for
 * the site counts and "" for the capacity and the per-site text, so callers can read them without
 * null checks. A few object getters hand back a fresh empty object instead of null, but that
 * object is not stored. The outer class and every nested class implement Serializable, so the
 * whole tree can go through Java serialization as one object graph.
 */
package com.dordatia.g3.bean.site;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields are private and reached only through the accessors below. Numeric fields read 0 or 0.0f
 * until set, and the object fields read null until set.
 */
public class NewSiteListBean implements Serializable {

    /**
     * Kept as text. Unlike the site counts below, its getter falls back to "" rather than "0".
     */
    private String totalCapacity;
    /**
     * The site counts are held as Strings, not ints, so no arithmetic or range check is applied.
     * Whatever text is set comes back unchanged unless it is null or empty.
     */
    private String totalSites;
    private String abnormalSites;
    private String offlineSites;
    private String buildingSites;
    /**
     * Primitive counters and power figures: if their setters are never called they read back as 0
     * or 0.0f, which callers cannot tell apart from a real zero.
     */
    private int runningDevice;
    private float currentMaxEtoday;
    private int totalInveter;
    private float currentTotalPower;
    private float currentEtoday;
    private float currentMaxPower;
    private String onlineSites;

    /**
     * Returns "" for both null and "", so the result is never null. A value of only spaces has a
     * length above zero and is returned as it is.
     */
    public String getTotalCapacity() {
        if (totalCapacity == null || totalCapacity.length() == 0) {
            return "";
        }
        return totalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    /**
     * A null or empty count maps to "0", so a count that was never set shows as zero sites: null
     * gives "0", "" gives "0" and "3" gives "3". A blank " " has length 1 and passes through
     * unchanged.
     */
    public String getAbnormalSites() {
        if (abnormalSites == null || abnormalSites.length() == 0) {
            return "0";
        }
        return abnormalSites;
    }

    public void setAbnormalSites(String abnormalSites) {
        this.abnormalSites = abnormalSites;
    }

    /**
     * Same "0" fallback as getAbnormalSites.
     */
    public String getOfflineSites() {
        if (offlineSites == null || offlineSites.length() == 0) {
            return "0";
        }
        return offlineSites;
    }

    public void setOfflineSites(String offlineSites) {
        this.offlineSites = offlineSites;
    }

    /**
     * Same "0" fallback as getAbnormalSites.
     */
    public String getBuildingSites() {
        if (buildingSites == null || buildingSites.length() == 0) {
            return "0";
        }
        return buildingSites;
    }

    public void setBuildingSites(String buildingSites) {
        this.buildingSites = buildingSites;
    }

    public float getCurrentMaxEtoday() {
        return currentMaxEtoday;
    }

    public void setCurrentMaxEtoday(float currentMaxEtoday) {
        this.currentMaxEtoday = currentMaxEtoday;
    }

    /**
     * This setter and setCurrentMaxPower sit apart from their getters further down, but each pair
     * still reads and writes one field.
     */
    public void setCurrentEtoday(float currentEtoday) {
        this.currentEtoday = currentEtoday;
    }

    public void setCurrentMaxPower(float currentMaxPower) {
        this.currentMaxPower = currentMaxPower;
    }

    public float getCurrentTotalPower() {
        return currentTotalPower;
    }

    public void setCurrentTotalPower(float currentTotalPower) {
        this.currentTotalPower = currentTotalPower;
    }

    public float getCurrentEtoday() {
        return currentEtoday;
    }

    public int getRunningDevice() {
        return runningDevice;
    }

    public void setRunningDevice(int runningDevice) {
        this.runningDevice = runningDevice;
    }

    public float getCurrentMaxPower() {
        return currentMaxPower;
    }

    /**
     * Same "0" fallback as getAbnormalSites.
     */
    public String getOnlineSites() {
        if (onlineSites == null || onlineSites.length() == 0) {
            return "0";
        }
        return onlineSites;
    }

    public void setOnlineSites(String onlineSites) {
        this.onlineSites = onlineSites;
    }

    /**
     * Nothing checks that this total equals the sum of the online, offline, abnormal and building
     * counts. Each count is stored and returned on its own.
     */
    public String getTotalSites() {
        if (totalSites == null || totalSites.length() == 0) {
            return "0";
        }
        return totalSites;
    }

    public void setTotalSites(String totalSites) {
        this.totalSites = totalSites;
    }

    public int getTotalInveter() {
        return totalInveter;
    }

    public void setTotalInveter(int totalInveter) {
        this.totalInveter = totalInveter;
    }

    /**
     * Unlike the String fields, statisticsData, siteInformations and pageInfo have no fallback.
     * Their getters return null until a setter runs, so callers must check before dereferencing.
     */
    private StatisticsData statisticsData;

    public StatisticsData getStatisticsData() {
        return statisticsData;
    }

    /**
     * Stores the reference it is given, so later changes made through that StatisticsData object
     * are seen here too.
     */
    public void setStatisticsData(StatisticsData statisticsData) {
        this.statisticsData = statisticsData;
    }

    /**
     * Aggregate figures kept as independent primitives. Nothing here derives one from another; for
     * example, totalPower is not computed from currentPower, so each must be set on its own, and
     * any field left unset reads 0.
     */
    public static class StatisticsData implements Serializable {

        private float totalEtoday;
        private float currentPower;
        private float currentEtoday;
        private float currentYearEtotal;
        /**
         * totalKwp and currentKwp are ints, unlike the float fields around them, so a fractional
         * value must be converted before it is passed to their setters.
         */
        private int totalKwp;
        private int currentKwp;
        private float yearTotalIncome;
        private float currentTotalIncome;
        private float totalPower;
        private float yearEtotal;

        public float getTotalEtoday() {
            return totalEtoday;
        }

        public void setTotalEtoday(float totalEtoday) {
            this.totalEtoday = totalEtoday;
        }

        public float getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(float currentPower) {
            this.currentPower = currentPower;
        }

        public float getCurrentEtoday() {
            return currentEtoday;
        }

        public void setCurrentEtoday(float currentEtoday) {
            this.currentEtoday = currentEtoday;
        }

        public float getCurrentYearEtotal() {
            return currentYearEtotal;
        }

        public void setCurrentYearEtotal(float currentYearEtotal) {
            this.currentYearEtotal = currentYearEtotal;
        }

        public int getTotalKwp() {
            return totalKwp;
        }

        public void setTotalKwp(int totalKwp) {
            this.totalKwp = totalKwp;
        }

        public int getCurrentKwp() {
            return currentKwp;
        }

        public void setCurrentKwp(int currentKwp) {
            this.currentKwp = currentKwp;
        }

        public float getYearTotalIncome() {
            return yearTotalIncome;
        }

        public void setYearTotalIncome(float yearTotalIncome) {
            this.yearTotalIncome = yearTotalIncome;
        }

        public float getCurrentTotalIncome() {
            return currentTotalIncome;
        }

        public void setCurrentTotalIncome(float currentTotalIncome) {
            this.currentTotalIncome = currentTotalIncome;
        }

        public float getTotalPower() {
            return totalPower;
        }

        public void setTotalPower(float totalPower) {
            this.totalPower = totalPower;
        }

        public float getYearEtotal() {
            return yearEtotal;
        }

        public void setYearEtotal(float yearEtotal) {
            this.yearEtotal = yearEtotal;
        }
    }

    /**
     * The getter returns the same list object that was set, so adding or removing rows through it
     * changes this bean. It returns null until setSiteInformations runs.
     */
    private ArrayList<SiteInformations> siteInformations;

    public ArrayList<SiteInformations> getSiteInformations() {
        return siteInformations;
    }

    public void setSiteInformations(ArrayList<SiteInformations> siteInformations) {
        this.siteInformations = siteInformations;
    }

    /**
     * Null until setPageInfo runs, and getPageInfo gives no fallback object.
     */
    private PageInfo pageInfo;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Paging counters stored exactly as set. Nothing computes totalPage from count and limit, or
     * checks that page stays within totalPage, so whoever fills them must keep the four values
     * consistent.
     */
    public static class PageInfo implements Serializable {

        private int count;
        private int totalPage;
        private int page;
        private int limit;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }

    /**
     * One site row. Most of its String getters swap null or empty for "", and its two object
     * getters swap null for a fresh empty instance. rateUnit is the one String getter here without
     * a fallback.
     */
    public static class SiteInformations implements Serializable {

        private String id;
        /**
         * siteStatus and siteStatusDescription are separate fields. Setting one does not update
         * the other, so the caller must keep them in step.
         */
        private int siteStatus;
        private String siteName;
        private String customerAdminId;
        private String customerId;
        private String endUserId;
        private String province;
        private String city;
        private String area;
        private String address;
        private LatitudeLongitude latitudeLongitude;
        private String installedCapacity;
        private String createdAt;
        private String updatedAt;
        /**
         * An int, unlike the String installedCapacity. Nothing keeps the two in agreement.
         */
        private int kwp;
        private float currentPower;
        private float etoday;
        private String siteStatusDescription;
        private String customerName;
        private String endUserName;
        private String customerAdminName;
        private String endUserMobile;
        /**
         * Its getter never returns null, but the fallback object it makes when this field is unset
         * is not stored.
         */
        private ErrorDesciptionZh errorDesciptionZh;
        private String customerEmail;
        private String customerAdminEmail;
        private String rateUnit;
        private int faultNumber;
        private int warningNumber;
        private int totalEventLog;
        private String country;
        private String timeZone;
        private String siteType;
        private String gridType;
        private String electricityPrice;
        private String contactMobile;
        private String temperatureUnit;
        private String remarks;
        private String gatewayInterval;

        /**
         * todayIncom, totalEle and totalIncome are ints, while currentPower and etoday are floats.
         * A decimal value set into one of these int fields must be converted first, and its
         * fraction is lost.
         */
        private int todayIncom;
        private int totalEle;


        private int totalIncome;

        /**
         * Unlike the other text getters in this class, it returns the raw field, so it can be
         * null.
         */
        public String getRateUnit() {
            return rateUnit;
        }

        public void setRateUnit(String rateUnit) {
            this.rateUnit = rateUnit;
        }

        /**
         * Declared with the qualified name NewSiteListBean.WeekData, which is the same type the
         * getter and setter name without qualification.
         */
        private ArrayList<NewSiteListBean.WeekData> weekData;

        /**
         * A null or empty id becomes "", so callers cannot tell an unset id from an empty one. A
         * lookup by id sees "" in both cases.
         */
        public String getId() {
            if (id == null || id.length() == 0) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSiteStatus() {
            return siteStatus;
        }

        public void setSiteStatus(int siteStatus) {
            this.siteStatus = siteStatus;
        }

        public String getSiteName() {
            if (siteName == null || siteName.length() == 0) {
                return "";
            }
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getCustomerAdminId() {
            if (customerAdminId == null || customerAdminId.length() == 0) {
                return "";
            }
            return customerAdminId;
        }

        public void setCustomerAdminId(String customerAdminId) {
            this.customerAdminId = customerAdminId;
        }

        public String getCustomerId() {
            if (customerId == null || customerId.length() == 0) {
                return "";
            }
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getEndUserId() {
            if (endUserId == null || endUserId.length() == 0) {
                return "";
            }
            return endUserId;
        }

        public void setEndUserId(String endUserId) {
            this.endUserId = endUserId;
        }

        public String getProvince() {
            if (province == null || province.length() == 0) {
                return "";
            }
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            if (city == null || city.length() == 0) {
                return "";
            }
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            if (area == null || area.length() == 0) {
                return "";
            }
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            if (address == null || address.length() == 0) {
                return "";
            }
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * When unset, returns a new LatitudeLongitude whose latitude and longitude are both 0.0.
         * That object is not stored, so setting coordinates on it leaves this site unchanged, and
         * the next call returns another fresh object at 0.0, 0.0. Callers cannot tell a missing
         * position from one that really is 0.0, 0.0.
         */
        public LatitudeLongitude getLatitudeLongitude() {
            if (latitudeLongitude == null) {
                return new LatitudeLongitude();
            }
            return latitudeLongitude;
        }

        public void setLatitudeLongitude(LatitudeLongitude latitudeLongitude) {
            this.latitudeLongitude = latitudeLongitude;
        }

        public String getInstalledCapacity() {
            if (installedCapacity == null || installedCapacity.length() == 0) {
                return "";
            }
            return installedCapacity;
        }

        public void setInstalledCapacity(String installedCapacity) {
            this.installedCapacity = installedCapacity;
        }

        public String getCreatedAt() {
            if (createdAt == null || createdAt.length() == 0) {
                return "";
            }
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            if (updatedAt == null || updatedAt.length() == 0) {
                return "";
            }
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getKwp() {
            return kwp;
        }

        public void setKwp(int kwp) {
            this.kwp = kwp;
        }

        public float getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(float currentPower) {
            this.currentPower = currentPower;
        }

        public float getEtoday() {
            return etoday;
        }

        public void setEtoday(float etoday) {
            this.etoday = etoday;
        }

        public String getSiteStatusDescription() {
            if (siteStatusDescription == null || siteStatusDescription.length() == 0) {
                return "";
            }
            return siteStatusDescription;
        }

        public void setSiteStatusDescription(String siteStatusDescription) {
            this.siteStatusDescription = siteStatusDescription;
        }

        /**
         * A null list yields a new empty ArrayList that is not kept, so items added to it are
         * lost; to change the data, build a list and pass it to setWeekData. Once a list is set,
         * that stored list is returned and edits made through it stay.
         */
        public ArrayList<WeekData> getWeekData() {
            if (weekData == null) {
                return new ArrayList<>();
            }
            return weekData;
        }

        public void setWeekData(ArrayList<WeekData> weekData) {
            this.weekData = weekData;
        }

        public String getCustomerName() {
            if (customerName == null || customerName.length() == 0) {
                return "";
            }
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getEndUserName() {
            if (endUserName == null || endUserName.length() == 0) {
                return "";
            }
            return endUserName;
        }

        public void setEndUserName(String endUserName) {
            this.endUserName = endUserName;
        }

        public String getCustomerAdminName() {
            if (customerAdminName == null || customerAdminName.length() == 0) {
                return "";
            }
            return customerAdminName;
        }

        public void setCustomerAdminName(String customerAdminName) {
            this.customerAdminName = customerAdminName;
        }

        public String getEndUserMobile() {
            if (endUserMobile == null || endUserMobile.length() == 0) {
                return "";
            }
            return endUserMobile;
        }

        public void setEndUserMobile(String endUserMobile) {
            this.endUserMobile = endUserMobile;
        }

        /**
         * A missing value yields a new ErrorDesciptionZh whose two Strings are null, not empty. It
         * is not stored, so setting fields on it has no effect on this site.
         */
        public ErrorDesciptionZh getErrorDesciptionZh() {
            if (errorDesciptionZh == null) {
                return new ErrorDesciptionZh();
            }
            return errorDesciptionZh;
        }

        public void setErrorDesciptionZh(ErrorDesciptionZh errorDesciptionZh) {
            this.errorDesciptionZh = errorDesciptionZh;
        }

        public String getCustomerEmail() {
            if (customerEmail == null || customerEmail.length() == 0) {
                return "";
            }
            return customerEmail;
        }

        public void setCustomerEmail(String customerEmail) {
            this.customerEmail = customerEmail;
        }

        public String getCustomerAdminEmail() {
            if (customerAdminEmail == null || customerAdminEmail.length() == 0) {
                return "";
            }
            return customerAdminEmail;
        }

        public void setCustomerAdminEmail(String customerAdminEmail) {
            this.customerAdminEmail = customerAdminEmail;
        }

        public int getTodayIncom() {
            return todayIncom;
        }

        public void setTodayIncom(int todayIncom) {
            this.todayIncom = todayIncom;
        }

        public int getTotalEle() {
            return totalEle;
        }

        public void setTotalEle(int totalEle) {
            this.totalEle = totalEle;
        }

        public int getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(int totalIncome) {
            this.totalIncome = totalIncome;
        }

        /**
         * warningNumber, faultNumber and totalEventLog are stored separately, and nothing here
         * ties them together or keeps them from going negative.
         */
        public int getWarningNumber() {
            return warningNumber;
        }

        public void setWarningNumber(int warningNumber) {
            this.warningNumber = warningNumber;
        }

        public int getFaultNumber() {
            return faultNumber;
        }

        public void setFaultNumber(int faultNumber) {
            this.faultNumber = faultNumber;
        }

        public int getTotalEventLog() {
            return totalEventLog;
        }

        public void setTotalEventLog(int totalEventLog) {
            this.totalEventLog = totalEventLog;
        }

        public String getCountry() {
            if (country == null || country.length() == 0) {
                return "";
            }
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getTimeZone() {
            if (timeZone == null || timeZone.length() == 0) {
                return "";
            }
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getSiteType() {
            if (siteType == null || siteType.length() == 0) {
                return "";
            }
            return siteType;
        }

        public void setSiteType(String siteType) {
            this.siteType = siteType;
        }

        public String getGridType() {
            if (gridType == null || gridType.length() == 0) {
                return "";
            }
            return gridType;
        }

        public void setGridType(String gridType) {
            this.gridType = gridType;
        }

        /**
         * Kept as text, so the caller must parse a price before doing arithmetic with it. An unset
         * price reads as "", which makes Float.parseFloat throw NumberFormatException.
         */
        public String getElectricityPrice() {
            if (electricityPrice == null || electricityPrice.length() == 0) {
                return "";
            }
            return electricityPrice;
        }

        public void setElectricityPrice(String electricityPrice) {
            this.electricityPrice = electricityPrice;
        }

        public String getContactMobile() {
            if (contactMobile == null || contactMobile.length() == 0) {
                return "";
            }
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getTemperatureUnit() {
            if (temperatureUnit == null || temperatureUnit.length() == 0) {
                return "";
            }
            return temperatureUnit;
        }

        public void setTemperatureUnit(String temperatureUnit) {
            this.temperatureUnit = temperatureUnit;
        }

        public String getRemarks() {
            if (remarks == null || remarks.length() == 0) {
                return "";
            }
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getGatewayInterval() {
            if (gatewayInterval == null || gatewayInterval.length() == 0) {
                return "";
            }
            return gatewayInterval;
        }

        public void setGatewayInterval(String gatewayInterval) {
            this.gatewayInterval = gatewayInterval;
        }
    }

    /**
     * A pair of a String x and a float y, held exactly as set. Unlike the site getters, getX has
     * no fallback and returns null when unset, and y reads 0.0f.
     */
    public static class WeekData implements Serializable {
        private String x;
        private float y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    /**
     * Coordinates as doubles that read 0.0 until set. No range check is done, so values outside
     * -90..90 or -180..180 are stored unchanged.
     */
    public static class LatitudeLongitude implements Serializable {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * Holds two Strings with no fallback: both getters return null until set, even when this
     * object comes from the non-null fallback in SiteInformations.
     */
    public static class ErrorDesciptionZh implements Serializable {
        private String errorDescriptionZh;

        private String activeDay;

        public String getErrorDescriptionZh() {
            return errorDescriptionZh;
        }

        public void setErrorDescriptionZh(String errorDescriptionZh) {
            this.errorDescriptionZh = errorDescriptionZh;
        }

        public String getActiveDay() {
            return activeDay;
        }

        public void setActiveDay(String activeDay) {
            this.activeDay = activeDay;
        }
    }
}
