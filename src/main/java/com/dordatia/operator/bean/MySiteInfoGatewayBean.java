/*
 * Holds one gateway record of a site, together with its inverters, module versions and attributes,
 * as a serializable bean. Every String getter turns a null or empty field into "", so callers can
 * show or compare values without null checks. The two list getters and the attributes getter
 * return a fresh empty object when nothing has been set. Setters store their argument unchanged,
 * so defaults are applied only when a value is read. The nested inverter and module version beans
 * apply similar read-time defaults.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySiteInfoGatewayBean implements Serializable {

    private String connected;
    private String createdAt;
    private String status;
    private String updatedAt;

    private String siteId;
    private String model;
    private String assetType;
    /**
     * Null until setInverters is called. While it is null, getInverters builds a new empty list on
     * every call and does not keep it, so items added to that returned list are lost.
     */
    private ArrayList<MySiteInfoGatewayInvertersBean> inverters;
    /**
     * Read through getAttributes, which substitutes a new MySiteInfoGatewayAttributesBean while
     * this field is null.
     */
    private MySiteInfoGatewayAttributesBean attributes;
    private String id;
    private String sn;
    private ArrayList<MySiteInfoGatewayModuleVersionBean> moduleVersion;
    private String signalStrengthLevel;
    private String communicationStatus;
    private String assetTypeZh;
    private String statusCh;
    private String assetAlias;
    private String signalStrength;
    private String gatewayLocationId;
    private String statusColor;
    private String statusEn;
    private String thirdParty;

    /**
     * Null and empty both come back as "", so a caller cannot tell an unset value from an empty
     * one; every String getter in this class uses the same rule.
     */
    public String getThirdParty() {
        return thirdParty == null || thirdParty.isEmpty() ? "" : thirdParty;
    }

    /**
     * Stores the argument as given, including null or "", since the getter alone supplies the
     * default.
     */
    public void setThirdParty(String thirdParty) {
        this.thirdParty = thirdParty;
    }

    public String getStatusEn() {
        return statusEn == null || statusEn.isEmpty() ? "" : statusEn;
    }

    public void setStatusEn(String statusEn) {
        this.statusEn = statusEn;
    }

    public String getStatusColor() {
        return statusColor == null || statusColor.isEmpty() ? "" : statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getGatewayLocationId() {
        return gatewayLocationId == null || gatewayLocationId.isEmpty() ? "" : gatewayLocationId;
    }

    public void setGatewayLocationId(String gatewayLocationId) {
        this.gatewayLocationId = gatewayLocationId;
    }

    public String getSignalStrength() {
        return signalStrength == null || signalStrength.isEmpty() ? "" : signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getAssetAlias() {
        return assetAlias == null || assetAlias.isEmpty() ? "" : assetAlias;
    }

    public void setAssetAlias(String assetAlias) {
        this.assetAlias = assetAlias;
    }

    public String getStatusCh() {
        return statusCh == null || statusCh.isEmpty() ? "" : statusCh;
    }

    public void setStatusCh(String statusCh) {
        this.statusCh = statusCh;
    }

    public String getAssetType() {
        return assetType == null || assetType.isEmpty() ? "" : assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * connected is kept as text, not a boolean, so an unset value reads as "" and not as false.
     */
    public String getConnected() {
        return connected == null || connected.isEmpty() ? "" : connected;
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    public String getCreatedAt() {
        return createdAt == null || createdAt.isEmpty() ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCommunicationStatus() {
        return communicationStatus == null || communicationStatus.isEmpty() ? "" : communicationStatus;
    }

    public void setCommunicationStatus(String communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public String getSignalStrengthLevel() {
        return signalStrengthLevel == null || signalStrengthLevel.isEmpty() ? "" : signalStrengthLevel;
    }

    public void setSignalStrengthLevel(String signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    /**
     * When moduleVersion is null, a new ArrayList is built on each call and never stored, so two
     * calls return different objects. Once a list is set, that same list is returned, and changes
     * made through it show up in the bean.
     */
    public ArrayList<MySiteInfoGatewayModuleVersionBean> getModuleVersion() {
        return moduleVersion == null ? new ArrayList<>() : moduleVersion;
    }

    public void setModuleVersion(ArrayList<MySiteInfoGatewayModuleVersionBean> moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public ArrayList<MySiteInfoGatewayInvertersBean> getInverters() {
        return inverters == null ? new ArrayList<>() : inverters;
    }

    public void setInverters(ArrayList<MySiteInfoGatewayInvertersBean> inverters) {
        this.inverters = inverters;
    }

    public String getAssetTypeZh() {
        return assetTypeZh == null || assetTypeZh.isEmpty() ? "" : assetTypeZh;
    }

    public void setAssetTypeZh(String assetTypeZh) {
        this.assetTypeZh = assetTypeZh;
    }

    public String getSiteId() {
        return siteId == null || siteId.isEmpty() ? "" : siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getModel() {
        return model == null || model.isEmpty() ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * While attributes is unset, each call returns a separate new instance that is not stored, so
     * changes made to it are not kept.
     */
    public MySiteInfoGatewayAttributesBean getAttributes() {
        return attributes == null ? new MySiteInfoGatewayAttributesBean() : attributes;
    }

    public void setAttributes(MySiteInfoGatewayAttributesBean attributes) {
        this.attributes = attributes;
    }

    public String getId() {
        return id == null || id.isEmpty() ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn == null || sn.isEmpty() ? "" : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUpdatedAt() {
        return updatedAt == null || updatedAt.isEmpty() ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStatus() {
        return status == null || status.isEmpty() ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
