/*
 * Holds one gateway or inverter record of a site as string fields plus a nested basic-information
 * bean, and returns them through null-safe getters. Almost every String getter returns the stored
 * value only when it is non-null and non-empty, and "" otherwise. Callers can therefore
 * concatenate or compare without null checks, but they cannot tell an absent value from an empty
 * one. getClick and getBasicInformations follow the same idea with false and a fresh empty bean.
 * getShowName picks the Chinese or default asset type name from the current app language. Setters
 * store their argument unchanged, so normalisation happens only on read.
 */
package com.dordatia.g3.bean;

import com.dordatia.operator.common.CommonUtil;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization only succeeds if the nested basicInformations
 * object is serializable too. That is because a non-transient field that cannot be serialized
 * makes the whole write fail.
 */
public class MySiteInfoAllDataGatewaysInvertersBean implements Serializable {
    private String id;
    private String model;
    private String modbusId;
    private String assetAlias;
    private String assetType;
    private String assetTypeName;
    private String assetTypeNameZh;
    private String gatewayLocationId;
    private String sn;
    private String status;
    private String fault;
    private String communicationStatus;
    private String statusZh;
    private String createdAt;
    private String updatedAt;
    private String siteId;
    private String siteName;
    private String sitePinyinName;
    /**
     * This field may stay null even though getBasicInformations never returns null.
     */
    private MySiteInfoAllDataGatewaysInvertersBasicInformationsBean basicInformations;

    private String connected;
    private String signalStrengthLevel;
    private String signalStrength;
    private String versionNumber;
    private String productBrandType;

    private String statusColor;

    /**
     * Returns title, or "" when it is null or empty. The field is declared further down, which
     * Java allows inside a class body.
     */
    public String getTitle() {
        if (title != null && title.length() != 0) {
            return title;
        } else {
            return "";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getStatusColor() {
        if (statusColor != null && statusColor.length() != 0) {
            return statusColor;
        } else {
            return "";
        }
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * Maps a null isClick to false, so an item that was never marked reads as not clicked.
     */
    public Boolean getClick() {
        if (isClick == null) {
            return false;
        } else {
            return isClick;
        }
    }

    public void setClick(Boolean click) {
        isClick = click;
    }

    /**
     * Boxed Boolean, so it can remain null until setClick is called.
     */
    private Boolean isClick;

    /**
     * Chooses the localized asset type name. If CommonUtil.getLanguage() contains "zh" anywhere,
     * it returns assetTypeNameZh; otherwise it returns assetTypeName. For example, "zh-CN" gives
     * the Chinese name and "en" gives the default one. It reads the raw fields, so unlike
     * getAssetTypeName it returns null when the chosen name was never set.
     */
    public String getShowName() {
        boolean isZh = CommonUtil.getLanguage().contains("zh");
        if (isZh) {
            return assetTypeNameZh;
        } else {
            return assetTypeName;
        }
    }

    /**
     * Like the other String getters, a null or zero-length id comes back as "". For example,
     * setId(null) followed by getId() yields "" rather than null.
     */
    public String getId() {
        if (id != null && id.length() != 0) {
            return id;
        } else {
            return "";
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        if (model != null && model.length() != 0) {
            return model;
        } else {
            return "";
        }
    }

    public void setModel(String model) {
        this.model = model;
    }


    public String getModbusId() {
        if (modbusId != null && modbusId.length() != 0) {
            return modbusId;
        } else {
            return "";
        }
    }

    public void setModbusId(String modbusId) {
        this.modbusId = modbusId;
    }

    public String getAssetAlias() {
        if (assetAlias != null && assetAlias.length() != 0) {
            return assetAlias;
        } else {
            return "";
        }
    }

    public void setAssetAlias(String assetAlias) {
        this.assetAlias = assetAlias;
    }

    public String getAssetType() {
        if (assetType != null && assetType.length() != 0) {
            return assetType;
        } else {
            return "";
        }
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getAssetTypeName() {
        if (assetTypeName != null && assetTypeName.length() != 0) {
            return assetTypeName;
        } else {
            return "";
        }
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public String getAssetTypeNameZh() {
        if (assetTypeNameZh != null && assetTypeNameZh.length() != 0) {
            return assetTypeNameZh;
        } else {
            return "";
        }
    }

    public void setAssetTypeNameZh(String assetTypeNameZh) {
        this.assetTypeNameZh = assetTypeNameZh;
    }

    public String getGatewayLocationId() {
        if (gatewayLocationId != null && gatewayLocationId.length() != 0) {
            return gatewayLocationId;
        } else {
            return "";
        }
    }

    public void setGatewayLocationId(String gatewayLocationId) {
        this.gatewayLocationId = gatewayLocationId;
    }

    public String getSn() {
        if (sn != null && sn.length() != 0) {
            return sn;
        } else {
            return "";
        }
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * status and statusZh are separate fields, and no getter here chooses between them by
     * language, so the caller decides which one to show.
     */
    public String getStatus() {
        if (status != null && status.length() != 0) {
            return status;
        } else {
            return "";
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFault() {
        if (fault != null && fault.length() != 0) {
            return fault;
        } else {
            return "";
        }
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getCommunicationStatus() {
        if (communicationStatus != null && communicationStatus.length() != 0) {
            return communicationStatus;
        } else {
            return "";
        }
    }

    public void setCommunicationStatus(String communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public String getStatusZh() {
        if (statusZh != null && statusZh.length() != 0) {
            return statusZh;
        } else {
            return "";
        }
    }

    public void setStatusZh(String statusZh) {
        this.statusZh = statusZh;
    }

    /**
     * createdAt and updatedAt are plain strings with no parsing or format check, so their format
     * is whatever the setter received.
     */
    public String getCreatedAt() {
        if (createdAt != null && createdAt.length() != 0) {
            return createdAt;
        } else {
            return "";
        }
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        if (updatedAt != null && updatedAt.length() != 0) {
            return updatedAt;
        } else {
            return "";
        }
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSiteId() {
        if (siteId != null && siteId.length() != 0) {
            return siteId;
        } else {
            return "";
        }
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        if (siteName != null && siteName.length() != 0) {
            return siteName;
        } else {
            return "";
        }
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSitePinyinName() {
        if (sitePinyinName != null && sitePinyinName.length() != 0) {
            return sitePinyinName;
        } else {
            return "";
        }
    }

    public void setSitePinyinName(String sitePinyinName) {
        this.sitePinyinName = sitePinyinName;
    }

    /**
     * connected is text rather than a boolean, so callers compare its string content. An unset
     * value reads as "".
     */
    public String getConnected() {
        if (connected != null && connected.length() != 0) {
            return connected;
        } else {
            return "";
        }
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    /**
     * When no nested bean is set, this returns a new empty one on every call without storing it.
     * Changes made to that returned object are lost, so call setBasicInformations to keep a nested
     * bean.
     */
    public MySiteInfoAllDataGatewaysInvertersBasicInformationsBean getBasicInformations() {
        if (basicInformations == null) {
            return new MySiteInfoAllDataGatewaysInvertersBasicInformationsBean();
        } else {
            return basicInformations;
        }
    }

    public void setBasicInformations(MySiteInfoAllDataGatewaysInvertersBasicInformationsBean basicInformations) {
        this.basicInformations = basicInformations;
    }

    /**
     * The level and the raw signal strength are kept as two independent strings. Nothing here
     * derives one from the other.
     */
    public String getSignalStrengthLevel() {
        if (signalStrengthLevel != null && signalStrengthLevel.length() != 0) {
            return signalStrengthLevel;
        } else {
            return "";
        }
    }

    public void setSignalStrengthLevel(String signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    public String getSignalStrength() {
        if (signalStrength != null && signalStrength.length() != 0) {
            return signalStrength;
        } else {
            return "";
        }
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getVersionNumber() {
        if (versionNumber != null && versionNumber.length() != 0) {
            return versionNumber;
        } else {
            return "";
        }
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getProductBrandType() {
        if (productBrandType != null && productBrandType.length() != 0) {
            return productBrandType;
        } else {
            return "";
        }
    }

    public void setProductBrandType(String productBrandType) {
        this.productBrandType = productBrandType;
    }
}
