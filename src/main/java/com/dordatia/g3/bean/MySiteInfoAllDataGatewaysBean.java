/*
 * Serializable gateway entry with a name, an expand value, a status in two languages and a list of
 * MySiteInfoAllDataGatewaysInvertersBean entries. getValue returns the status that matches the
 * language from CommonUtil.getLanguage. The other getters give empty strings, or a fresh empty
 * list, for null fields.
 */
package com.dordatia.g3.bean;

import com.dordatia.operator.common.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class MySiteInfoAllDataGatewaysBean implements Serializable {

    private String gatewayName;
    private String gatewayStatus;
    /**
     * Kept as a string, not a boolean; nothing in this class interprets its value.
     */
    private String expand;
    private String gatewayStatusZh;
    private ArrayList<MySiteInfoAllDataGatewaysInvertersBean> inverters;

    /**
     * Any language string containing "zh" picks gatewayStatusZh, otherwise gatewayStatus. The raw
     * field is returned, so a missing status yields null here but an empty string from the plain
     * getters.
     */
    public String getValue() {
        return CommonUtil.getLanguage().contains("zh") ? gatewayStatusZh : gatewayStatus;
    }

    public String getExpand() {
        return expand != null && expand.length() != 0 ? expand : "";
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getGatewayStatus() {
        return gatewayStatus != null && gatewayStatus.length() != 0 ? gatewayStatus : "";
    }

    public void setGatewayStatus(String gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    /**
     * A null field gives a new, unstored empty list on each call, so additions to it are not kept.
     */
    public ArrayList<MySiteInfoAllDataGatewaysInvertersBean> getInverters() {
        return inverters == null ? new ArrayList<>() : inverters;
    }

    public void setInverters(ArrayList<MySiteInfoAllDataGatewaysInvertersBean> inverters) {
        this.inverters = inverters;
    }

    public String getGatewayStatusZh() {
        return gatewayStatusZh != null && gatewayStatusZh.length() != 0 ? gatewayStatusZh : "";
    }

    public void setGatewayStatusZh(String gatewayStatusZh) {
        this.gatewayStatusZh = gatewayStatusZh;
    }

    public String getGatewayName() {
        return gatewayName != null && gatewayName.length() != 0 ? gatewayName : "";
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }
}
