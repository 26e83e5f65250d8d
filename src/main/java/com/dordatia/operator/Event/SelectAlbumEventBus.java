/*
 * Carries a boolean flag and a site id; getSiteId returns an empty string for a null id.
 */
package com.dordatia.operator.Event;

public class SelectAlbumEventBus {
    private boolean isType;
    private String siteId;

    public SelectAlbumEventBus(boolean isType,String siteId) {
        this.isType = isType;
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId==null||siteId.length()==0?"":siteId;
    }
}
