/*
 * Carries a site id, an address text and a coordinate object for a location update. The string
 * getters return "" for null or empty values.
 */
package com.dordatia.g3.bean;

public class NewUpdateSiteLocationBean {
    private String address;//位置
    private String id;//站点id
    private NewUpdateSiteLocationIPBean latitudeLongitude;//经纬度

    public String getAddress() {
        return address != null && address.length() != 0 ? address : "";
    }

    public String getId() {
        return id != null && id.length() != 0 ? id : "";
    }

    /**
     * When no coordinate was set, this creates a new NewUpdateSiteLocationIPBean on each call
     * without storing it, so changes to that object are lost. Call setLatitudeLongitude to keep
     * one.
     */
    public NewUpdateSiteLocationIPBean getLatitudeLongitude() {
        return latitudeLongitude == null ? new NewUpdateSiteLocationIPBean() : latitudeLongitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitudeLongitude(NewUpdateSiteLocationIPBean latitudeLongitude) {
        this.latitudeLongitude = latitudeLongitude;
    }
}
