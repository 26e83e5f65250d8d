/*
 * Holds one snapshot of a site listing: counters and power or energy figures for the whole
 * listing, an optional StatisticsData block, a list of per-site records and paging values. Each
 * value sits in a plain field behind a getter and a setter. No method computes or cross-checks
 * anything: setters store their argument as given and getters hand it back, except the three
 * String counters, whose getters turn null or empty into "0". The nested types are static and
 * Serializable, so the whole object graph, ArrayList fields included, can go through Java
 * serialization, and each nested object can be built without an outer instance.
 */
package com.dordatia.g3.bean.site;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization requires every non-transient field type to be Serializable, so a new field of
 * another type would make writing this bean throw NotSerializableException once that field is
 * non-null.
 */
public class SiteListBean implements Serializable {
   /**
    * Int counters start at 0 when never set, so callers cannot tell an unset count from a real
    * zero.
    */
   private   int onlineSites;
   private   int totalSites;
   /**
    * These three counters are Strings, unlike onlineSites and totalSites, and the fields may hold
    * null or ""; read them through their getters to get the "0" fallback.
    */
   private   String abnormalSites;
   private   String offlineSites;
   private   String buildingSites;
   /**
    * Float fields start at 0.0f and keep about seven significant digits, so large totals lose low
    * digits; for example 16777217 stored as a float reads back as 16777216.
    */
   private   float currentMaxEtoday;
    private   float currentEtoday;
    private float currentMaxPower;
    private float currentTotalPower;
    private int totalInveter;
    private int runningDevice;
    /**
     * Stays null until setStatisticsData is called, and getStatisticsData then returns null, so
     * callers must check before reading its totals.
     */
    private StatisticsData statisticsData;
   /**
    * The list is held by reference: the setter keeps the caller's list and the getter returns that
    * same list, so changes made through either reference show up in this bean.
    */
   private ArrayList<SiteInformations> siteInformations;
   /**
    * Null until setPageInfo is called.
    */
   private PageInfo pageInfo;

    public int getOnlineSites() {
        return onlineSites;
    }

    public int getTotalSites() {
        return totalSites;
    }

    /**
     * Trace: null gives "0", "" gives "0", " " has length 1 and comes back unchanged, "3" comes
     * back as "3"; there is no trimming or numeric check, so any non-empty text passes through.
     */
    public String getAbnormalSites() {
        if (abnormalSites==null||abnormalSites.length()==0){
            return "0";
        }
        return abnormalSites;
    }

    /**
     * Stores the raw value, so the fallback happens only at read time: after setting "" the field
     * still holds "" while the getter reports "0".
     */
    public void setAbnormalSites(String abnormalSites) {
        this.abnormalSites = abnormalSites;
    }

    /**
     * Same null-or-empty rule as getAbnormalSites, applied to offlineSites.
     */
    public String getOfflineSites() {
        if (offlineSites==null||offlineSites.length()==0){
            return "0";
        }
        return offlineSites;
    }

    public void setOfflineSites(String offlineSites) {
        this.offlineSites = offlineSites;
    }

    /**
     * Same rule again; a change to the fallback value has to be made in all three String-counter
     * getters to keep them consistent.
     */
    public String getBuildingSites() {
        if (buildingSites==null||buildingSites.length()==0){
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


    public void setOnlineSites(int onlineSites) {
        this.onlineSites = onlineSites;
    }

    public float getCurrentMaxPower() {
        return currentMaxPower;
    }

    public void setTotalSites(int totalSites) {
        this.totalSites = totalSites;
    }

    public int getTotalInveter() {
        return totalInveter;
    }

    public void setTotalInveter(int totalInveter) {
        this.totalInveter = totalInveter;
    }

    public StatisticsData getStatisticsData() {
        return statisticsData;
    }

    public void setStatisticsData(StatisticsData statisticsData) {
        this.statisticsData = statisticsData;
    }

    /**
     * Returns the stored list itself, not a copy, or null if none was set.
     */
    public ArrayList<SiteInformations> getSiteInformations() {
        return siteInformations;
    }

    /**
     * Passing null clears the list; later edits the caller makes to the passed list also change
     * this bean's contents.
     */
    public void setSiteInformations(ArrayList<SiteInformations> siteInformations) {
        this.siteInformations = siteInformations;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * One record per site; being static it holds no reference to the enclosing SiteListBean, and
     * none of its setters validate input.
     */
    public static class SiteInformations implements Serializable {
        private  String id;
        private  int siteStatus;
        private  String siteName;
        private  String customerAdminId;
        private String customerId;
        private String endUserId;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Null until set; coordinates live in their own nested object.
         */
        private LatitudeLongitude latitudeLongitude;
        /**
         * installedCapacity and kwp are ints, so they carry whole numbers only.
         */
        private int installedCapacity;
        /**
         * Timestamps are kept as plain Strings; nothing here parses them or checks a format.
         */
        private String createdAt;
        private String updatedAt;
        private int kwp;
        /**
         * Per-site float figures, 0.0f when never set.
         */
        private  float currentPower;
       private  float etoday;
        private  String siteStatusDescription;
      /**
       * Same by-reference list handling as siteInformations in the outer bean.
       */
      private  ArrayList<WeekData> weekData;
        private String customerName;
        private String endUserName;
        private String customerAdminName;
        private String endUserMobile;
        /**
         * Null until set; holds a nested ErrorDesciptionZh.
         */
        private  ErrorDesciptionZh errorDesciptionZh;
        private String customerEmail;
        private String customerAdminEmail;
        /**
         * Int amounts with no range or sign check; negative values are stored as given and the
         * upper limit is 2147483647.
         */
        private int todayIncom;
        private int totalEle;
        private int totalIncome;
        /**
         * warningNumber, faultNumber and totalEventLog are stored independently; nothing here
         * keeps totalEventLog in step with the other two.
         */
        private int warningNumber;
        private int faultNumber;
        private int totalEventLog;

        public String getId() {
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
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getCustomerAdminId() {
            return customerAdminId;
        }

        public void setCustomerAdminId(String customerAdminId) {
            this.customerAdminId = customerAdminId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getEndUserId() {
            return endUserId;
        }

        public void setEndUserId(String endUserId) {
            this.endUserId = endUserId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public LatitudeLongitude getLatitudeLongitude() {
            return latitudeLongitude;
        }

        public void setLatitudeLongitude(LatitudeLongitude latitudeLongitude) {
            this.latitudeLongitude = latitudeLongitude;
        }

        public int getInstalledCapacity() {
            return installedCapacity;
        }

        public void setInstalledCapacity(int installedCapacity) {
            this.installedCapacity = installedCapacity;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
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
            return siteStatusDescription;
        }

        public void setSiteStatusDescription(String siteStatusDescription) {
            this.siteStatusDescription = siteStatusDescription;
        }

        /**
         * Returns the stored list itself, so callers editing it edit this record.
         */
        public ArrayList<WeekData> getWeekData() {
            return weekData;
        }

        public void setWeekData(ArrayList<WeekData> weekData) {
            this.weekData = weekData;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getEndUserName() {
            return endUserName;
        }

        public void setEndUserName(String endUserName) {
            this.endUserName = endUserName;
        }

        public String getCustomerAdminName() {
            return customerAdminName;
        }

        public void setCustomerAdminName(String customerAdminName) {
            this.customerAdminName = customerAdminName;
        }

        public String getEndUserMobile() {
            return endUserMobile;
        }

        public void setEndUserMobile(String endUserMobile) {
            this.endUserMobile = endUserMobile;
        }

        public ErrorDesciptionZh getErrorDesciptionZh() {
            return errorDesciptionZh;
        }

        public void setErrorDesciptionZh(ErrorDesciptionZh errorDesciptionZh) {
            this.errorDesciptionZh = errorDesciptionZh;
        }

        public String getCustomerEmail() {
            return customerEmail;
        }

        public void setCustomerEmail(String customerEmail) {
            this.customerEmail = customerEmail;
        }

        public String getCustomerAdminEmail() {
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
    }

    /**
     * Four int paging values stored as given; no relation among them is enforced, so page may
     * exceed totalPage and limit may be 0.
     */
    public static class PageInfo implements Serializable {
        private   int count;
        private   int totalPage;
        private   int page;
        private  int limit;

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
     * A String x paired with a float y; SiteInformations keeps a list of these in weekData.
     */
    public static class WeekData implements Serializable {
        private  String x;
        private  float y;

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
     * Both coordinates are doubles that default to 0.0, so an unset position reads as 0.0, 0.0; no
     * range check limits them to ±90 or ±180.
     */
    public static class LatitudeLongitude implements Serializable
    {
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
     * Two String values; activeDay is kept as text and never parsed here.
     */
    public static class ErrorDesciptionZh implements Serializable{
        private   String errorDescriptionZh;
        private   String activeDay;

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
    /**
     * Ten numeric fields, eight float and two int, all starting at 0 and stored as given with no
     * derived values.
     */
    public static class StatisticsData implements Serializable{
    private  float totalEtoday;
        private  float currentPower;
        private  float currentEtoday;
        private float currentYearEtotal;
        /**
         * Int capacity totals; nothing keeps currentKwp at or below totalKwp.
         */
        private  int totalKwp;
        private int currentKwp;
        /**
         * Income figures are floats here, unlike the int income fields in SiteInformations, so
         * they can hold fractions but share the seven-digit float precision.
         */
        private float yearTotalIncome;
        private float currentTotalIncome;
        /**
         * totalPower and yearEtotal have no link to the other fields; each is set and read on its
         * own.
         */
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
}
