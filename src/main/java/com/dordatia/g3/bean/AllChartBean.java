/*
 * Holds a model, site ID and ID, all fixed by the constructor, and returns each through a getter
 * that turns null or empty into an empty string.
 */
package com.dordatia.g3.bean;

public class AllChartBean {
    private String model;
    private String siteId;
    private String id;


    public AllChartBean(String model, String siteId, String id) {
        this.model = model;
        this.siteId = siteId;
        this.id = id;
    }

    public String getModel() {
        return model != null && model.length() != 0 ? model : "";
    }

    public String getSiteId() {
        return siteId != null && siteId.length() != 0 ? siteId : "";
    }

    public String getId() {
        return id != null && id.length() != 0 ? id : "";
    }
}
