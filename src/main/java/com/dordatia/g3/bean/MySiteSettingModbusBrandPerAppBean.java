/*
 * Holds two nullable Boolean flags whose getters report false unless true was set, so a missing
 * value reads as not permitted. The getters return a Boolean that is never null.
 */
package com.dordatia.g3.bean;

public class MySiteSettingModbusBrandPerAppBean {

    private Boolean installer;
    private Boolean siteOwner;

    public Boolean getInstaller() {
        return installer == null ? false : installer;
    }

    public void setInstaller(Boolean installer) {
        this.installer = installer;
    }

    public Boolean getSiteOwner() {
        return siteOwner == null ? false : siteOwner;
    }

    public void setSiteOwner(Boolean siteOwner) {
        this.siteOwner = siteOwner;
    }
}
