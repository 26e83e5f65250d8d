/*
 * Immutable pair of a site id and a model, fixed by the constructor. It has no setters, and both
 * getters read null or empty as "".
 */
package com.dordatia.operator.bean;

public class MySiteInfoGatewayListBean {

    private String siteId;
    private String model;

    public MySiteInfoGatewayListBean(String siteId, String model) {
        this.siteId = siteId;
        this.model = model;
    }

    public String getSiteId() {
        return siteId != null && siteId.length() != 0 ? siteId : "";
    }

    public String getModel() {
        return model != null && model.length() != 0 ? model : "";
    }
}
