/*
 * Holds a latitude and longitude as strings, each returned as "" when unset. A caller converting
 * them with Double.parseDouble must handle "" first, since parsing an empty string throws
 * NumberFormatException.
 */
package com.dordatia.g3.bean;

public class MySiteInfoLongBean {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        if (latitude != null && latitude.length() != 0) {
            return latitude;
        } else {
            return "";
        }
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        if (longitude != null && longitude.length() != 0) {
            return longitude;
        } else {
            return "";
        }
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
