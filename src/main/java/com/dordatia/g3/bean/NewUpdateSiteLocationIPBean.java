/*
 * Carries a latitude and longitude as primitive doubles, so an unset coordinate reads 0.0, not
 * null.
 */
package com.dordatia.g3.bean;

/**
 * 站点经纬度
 */
public class NewUpdateSiteLocationIPBean {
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
