/*
 * Mutable site name and site ID pair whose getters return an empty string for null or empty
 * values, while the setters store whatever they get, null included.
 */
package com.dordatia.g3.bean;

public class EventSiteBean {
    private String siteName;
    private String siteId;

    public String getSiteName() {
        return siteName != null && siteName.length() != 0 ? siteName : "";
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteId() {
        return siteId != null && siteId.length() != 0 ? siteId : "";
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
