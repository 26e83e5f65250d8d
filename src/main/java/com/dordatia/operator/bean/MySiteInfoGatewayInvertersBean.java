/*
 * Describes one inverter attached to a gateway, with its power and energy readings, identifiers,
 * site and customer references, status texts and nested module versions. The status is an int that
 * defaults to 0, while every other value, including activePower and eToday, is carried as a
 * string. Most String getters turn null or empty into "". The getters for the module version list
 * and for the two nested beans hand back a fresh empty object when the field is unset, and setters
 * store values unchanged.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySiteInfoGatewayInvertersBean implements Serializable {

    /**
     * This is the only primitive field, so it starts at 0 and has no unset state; a stored 0
     * cannot be told apart from a value that was never set.
     */
    private int status;
    private String title;
    /**
     * Kept as text, so getActivePower yields "" and not a number when the field is unset, and code
     * that parses it must handle the empty string.
     */
    private String activePower;
    private String eToday;
    private String id;
    private String connected;
    private String versionNumber;
    private String siteId;
    private String modbusId;
    private String assetAlias;
    private String assetType;
    private String customerId;
    private String gatewayLocationId;
    private String sn;
    private String createdAt;
    private String updatedAt;
    private String signalStrengthLevel;
    private MySiteInfoGatewayInvertersBasicBean basicInformations;
    private MySiteInfoGatewayInvertersAttributesBean attributes;
    private String statusCh;
    private String statusEn;
    private String statusColor;
    private String model;
    private String communicationStatus;
    private String siteName;
    private String sitePinyinName;
    private String signalStrength;
    private String customerAdminId;
    private String productBrandType;

    /**
     * Marked deprecated together with its accessors. It is a separate field from statusCh, and
     * nothing here copies values between the two.
     */
    @Deprecated
    private String statusZh;

    public String getProductBrandType() {
        return productBrandType == null || productBrandType.isEmpty() ? "" : productBrandType;
    }

    public void setProductBrandType(String productBrandType) {
        this.productBrandType = productBrandType;
    }

    /**
     * An ordinary instance field despite sitting among the methods; it stays null until
     * setModuleVersion is called.
     */
    private ArrayList<MySiteInfoGatewayModuleVersionBean> moduleVersion;

    public String getTitle() {
        return title == null || title.isEmpty() ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivePower() {
        return activePower == null || activePower.isEmpty() ? "" : activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    /**
     * Returns eToday, or "" when it is null or empty; the lowercase e after get matches the field
     * name.
     */
    public String geteToday() {
        return eToday == null || eToday.isEmpty() ? "" : eToday;
    }

    public void seteToday(String eToday) {
        this.eToday = eToday;
    }

    /**
     * While the field is null, a new empty list is returned on each call and not stored, so
     * additions to it are not kept.
     */
    public ArrayList<MySiteInfoGatewayModuleVersionBean> getModuleVersion() {
        return moduleVersion == null ? new ArrayList<>() : moduleVersion;
    }

    public void setModuleVersion(ArrayList<MySiteInfoGatewayModuleVersionBean> moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public String getId() {
        return id == null || id.isEmpty() ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model == null || model.isEmpty() ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModbusId() {
        return modbusId == null || modbusId.isEmpty() ? "" : modbusId;
    }

    public void setModbusId(String modbusId) {
        this.modbusId = modbusId;
    }

    public String getAssetAlias() {
        return assetAlias == null || assetAlias.isEmpty() ? "" : assetAlias;
    }

    public void setAssetAlias(String assetAlias) {
        this.assetAlias = assetAlias;
    }

    public String getAssetType() {
        return assetType == null || assetType.isEmpty() ? "" : assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getGatewayLocationId() {
        return gatewayLocationId == null || gatewayLocationId.isEmpty() ? "" : gatewayLocationId;
    }

    public void setGatewayLocationId(String gatewayLocationId) {
        this.gatewayLocationId = gatewayLocationId;
    }

    public String getSn() {
        return sn == null || sn.isEmpty() ? "" : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns the raw int with no defaulting, because a primitive cannot be null.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCommunicationStatus() {
        return communicationStatus == null || communicationStatus.isEmpty() ? "" : communicationStatus;
    }

    public void setCommunicationStatus(String communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    /**
     * Returns statusCh directly, so it may be null, unlike getStatusEn and the other String
     * getters that map null or empty to "".
     */
    public String getStatusCh() {
        return statusCh;
    }

    public void setStatusCh(String statusCh) {
        this.statusCh = statusCh;
    }

    /**
     * Even though deprecated, this still maps null or empty to "".
     */
    @Deprecated
    public String getStatusZh() {
        return statusZh == null || statusZh.isEmpty() ? "" : statusZh;
    }

    @Deprecated
    public void setStatusZh(String statusZh) {
        this.statusZh = statusZh;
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

    public String getCreatedAt() {
        return createdAt == null || createdAt.isEmpty() ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt == null || updatedAt.isEmpty() ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSiteId() {
        return siteId == null || siteId.isEmpty() ? "" : siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName == null || siteName.isEmpty() ? "" : siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSitePinyinName() {
        return sitePinyinName == null || sitePinyinName.isEmpty() ? "" : sitePinyinName;
    }

    public void setSitePinyinName(String sitePinyinName) {
        this.sitePinyinName = sitePinyinName;
    }

    /**
     * connected is text, so an unset value reads as "" and not as false.
     */
    public String getConnected() {
        return connected == null || connected.isEmpty() ? "" : connected;
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    /**
     * Neither nested bean type declares any members. The fresh instance returned when the field is
     * null therefore carries no data, and it is not stored.
     */
    public MySiteInfoGatewayInvertersAttributesBean getAttributes() {
        return attributes == null ? new MySiteInfoGatewayInvertersAttributesBean() : attributes;
    }

    public void setAttributes(MySiteInfoGatewayInvertersAttributesBean attributes) {
        this.attributes = attributes;
    }

    public MySiteInfoGatewayInvertersBasicBean getBasicInformations() {
        return basicInformations == null ? new MySiteInfoGatewayInvertersBasicBean() : basicInformations;
    }

    public void setBasicInformations(MySiteInfoGatewayInvertersBasicBean basicInformations) {
        this.basicInformations = basicInformations;
    }

    public String getSignalStrengthLevel() {
        return signalStrengthLevel == null || signalStrengthLevel.isEmpty() ? "" : signalStrengthLevel;
    }

    public void setSignalStrengthLevel(String signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    public String getSignalStrength() {
        return signalStrength == null || signalStrength.isEmpty() ? "" : signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getVersionNumber() {
        return versionNumber == null || versionNumber.isEmpty() ? "" : versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * customerAdminId and customerId are independent fields; neither getter falls back to the
     * other.
     */
    public String getCustomerAdminId() {
        return customerAdminId == null || customerAdminId.isEmpty() ? "" : customerAdminId;
    }

    public void setCustomerAdminId(String customerAdminId) {
        this.customerAdminId = customerAdminId;
    }

    public String getCustomerId() {
        return customerId == null || customerId.isEmpty() ? "" : customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
