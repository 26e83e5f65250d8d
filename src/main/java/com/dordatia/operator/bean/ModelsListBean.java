/*
 * Wraps one site id, and getSiteId returns "" when the id is null or empty.
 */
package com.dordatia.operator.bean;

public class ModelsListBean {
    private String siteId;

    public ModelsListBean(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId == null || siteId.length() == 0 ? "" : siteId;
    }
}
