/*
 * Holds one device choice for the chart columns, a name and a location id, both returned as ""
 * when unset.
 */
package com.dordatia.g3.bean;

import java.io.Serializable;

/**
 * 选择展示的图表的column的参数
 */
public class MySiteInfoChartDeviceBean implements Serializable {
    /**
     * name : gateway1
     * locationId : 0
     */

    private String name;
    /**
     * Kept as a String, so ids such as 0 are stored and compared as text.
     */
    private String locationId;

    public String getName() {
        if (name != null && name.length() != 0) {
            return name;
        } else {
            return "";
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocationId() {
        if (locationId != null && locationId.length() != 0) {
            return locationId;
        } else {
            return "";
        }
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
