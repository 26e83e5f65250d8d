/*
 * Holds one page of site events: a PageInfo block and a list of DateInfo rows, each row carrying
 * date parts, several text fields and device and gateway identifiers, all set and read through
 * accessors. DateInfo and PageInfo are inner classes, not static ones, so each instance needs an
 * enclosing SiteEventListBean, is created as outer.new DateInfo(), and keeps a reference to it.
 * None of these classes implements Serializable, unlike the site-list bean in the same package.
 */
package com.dordatia.g3.bean.site;

import java.util.List;

public class SiteEventListBean {

    /**
     * Both fields are null until set and their getters give no fallback, so callers must check
     * before reading the list or the paging values.
     */
    private PageInfo            pageInfo;
    private List<DateInfo>      dateInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setDateInfo(List<DateInfo> dateInfo) {
        this.dateInfo = dateInfo;
    }

    public List<DateInfo> getDateInfo() {
        return dateInfo;
    }


    /**
     * Only descriptionZh, errorDescZh and contentZh turn null or empty into "". Every other String
     * getter here returns null when its field is unset.
     */
    public class DateInfo {

        /**
         * actionDay is a long, while actionMonth and actionYear are ints. The three are stored
         * separately, and nothing checks them against actionDate or actionDateFormat.
         */
        private long                  actionDay;
        private int                   actionMonth;
        private int                   actionYear;
        private int modbusId;
        /**
         * Starts false and has two readers, isChecked and getChecked, both returning this same
         * field.
         */
        private boolean               checked;
        private String                content;
        private String                contentZh;
        private String                actionDate;
        private String                id;
        private String                description;
        private String                descriptionZh;
        private String                errorDescZh;
        private String                errorDescEn;
        private String                deviceSn;
        private String                errorType;
        private int                   actionType;
        private String                gatewayId;    //网关id
        private String                invAssetAlins;
        private String                actionDateFormat;

        public boolean isChecked() {
            return checked;
        }

        public String getActionDateFormat() {
            return actionDateFormat;
        }

        public void setActionDateFormat(String actionDateFormat) {
            this.actionDateFormat = actionDateFormat;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }


        /**
         * An unset value and an empty one both read as "": null gives "", "" gives "" and "abc"
         * gives "abc".
         */
        public String getDescriptionZh() {
            if (descriptionZh==null||descriptionZh.length()==0){
                return "";
            }
            return descriptionZh;
        }

        public void setDescriptionZh(String descriptionZh) {
            this.descriptionZh = descriptionZh;
        }

        public String getErrorDescZh() {
            if (errorDescZh==null||errorDescZh.length()==0){
                return "";
            }
            return errorDescZh;
        }

        public void setErrorDescZh(String errorDescZh) {
            this.errorDescZh = errorDescZh;
        }

        public String getContentZh() {
            if (contentZh==null||contentZh.length()==0){
                return "";
            }
            return contentZh;
        }

        public void setContentZh(String contentZh) {
            this.contentZh = contentZh;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getActionType() {
            return actionType;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        public String getErrorType() {
            return errorType;
        }

        public void setErrorDescEn(String errorDescEn) {
            this.errorDescEn = errorDescEn;
        }

        public String getErrorDescEn() {
            return errorDescEn;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setModbusId(int modbusId) {
            this.modbusId = modbusId;
        }

        public int getModbusId() {
            return modbusId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setActionDate(String actionDate) {
            this.actionDate = actionDate;
        }

        public String getActionDate() {
            return actionDate;
        }

        public void setActionDay(long actionDay) {
            this.actionDay = actionDay;
        }

        public long getActionDay() {
            return actionDay;
        }

        public void setActionYear(int actionYear) {
            this.actionYear = actionYear;
        }

        public int getActionYear() {
            return actionYear;
        }

        public void setActionMonth(int actionMonth) {
            this.actionMonth = actionMonth;
        }

        public int getActionMonth() {
            return actionMonth;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
        }

        public String getGatewayId() {
            return gatewayId;
        }

        public void setInvAssetAlins(String invAssetAlins) {
            this.invAssetAlins = invAssetAlins;
        }

        public String getInvAssetAlins() {
            return invAssetAlins;
        }
    }


    /**
     * Has the same four counters as NewSiteListBean.PageInfo but is a separate, non-static type,
     * so neither can be assigned to the other. Values are kept as set, with no check between
     * count, limit, page and totalPage.
     */
    public class PageInfo {

        private int count;
        private int totalPage;
        private int page;
        private int limit;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getLimit() {
            return limit;
        }
    }

}
