/*
 * Holds one gateway's identity, model, status text in two languages, site, signal, connection and
 * ownership fields, plus a nested attributes bean. Most getters return "" for a null or empty
 * String, false for a null Boolean and a new blank attributes bean for null, so display code can
 * read fields directly. getStateValue picks the status text for the current language from
 * CommonUtil.getLanguage(). Setters store values unchanged; normalising happens only on read.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.common.CommonUtil;

public class GPRSGatewayGatewayBean {
    private String id;
    private String model; //设备型号
    private String assetType;//设备类型
    private String gatewayLocationId; //设备编号
    private String sn; //sn号
    /**
     * status, statusZh and statusEn are separate fields; nothing here derives one from another, so
     * each must be set on its own.
     */
    private String status;
    private String communicationStatus; //网络通信
    private String statusZh;
    private String statusEn;
    private String statusColor; //状态颜色
    private String createdAt; //创建时间
    private String updatedAt;
    private String siteId;
    private String siteName;
    private String sitePinyinName;
    /**
     * Boxed so it can be unset; getConnected reports null as false.
     */
    private Boolean connected; //是否连接
    /**
     * Both signal fields are kept as text; no numeric parsing or level mapping happens in this
     * class.
     */
    private String signalStrengthLevel;
    private String signalStrength;
    /**
     * Nested time/value entries; getAttributes never returns null, giving a new blank bean when
     * this is unset.
     */
    private GPRSGatewayGatewayAttributesBean attributes; //配置信息

    private String customerAdminId;
    private String customerId; //公司编号id
    private String endUserId; //最终用户编号id


    /**
     * Chooses statusZh when the language string contains "zh" (for example "zh_CN") and statusEn
     * otherwise (for example "en"). It reads the raw fields, not their getters, so an unset status
     * comes back as null here even though getStatusZh and getStatusEn would return "".
     */
    public String getStateValue() {
        if(CommonUtil.getLanguage().contains("zh")){
            return statusZh;
        }else{
            return statusEn;
        }
    }
    public String getId() {
        return id==null || id.length()==0 ?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model==null || model.length()==0 ?"":model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAssetType() {
        return assetType==null || assetType.length()==0 ?"":assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getGatewayLocationId() {
        return gatewayLocationId==null || gatewayLocationId.length()==0 ?"":gatewayLocationId;
    }

    public void setGatewayLocationId(String gatewayLocationId) {
        this.gatewayLocationId = gatewayLocationId;
    }

    public String getSn() {
        return sn==null || sn.length()==0 ?"":sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status==null || status.length()==0 ?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommunicationStatus() {
        return communicationStatus==null || communicationStatus.length()==0 ?"":communicationStatus;
    }

    public void setCommunicationStatus(String communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public String getStatusZh() {
        return statusZh==null || statusZh.length()==0 ?"":statusZh;
    }

    public void setStatusZh(String statusZh) {
        this.statusZh = statusZh;
    }

    public String getStatusEn() {
        return statusEn==null || statusEn.length()==0 ?"":statusEn;
    }

    public void setStatusEn(String statusEn) {
        this.statusEn = statusEn;
    }

    public String getStatusColor() {
        return statusColor==null || statusColor.length()==0 ?"":statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getCreatedAt() {
        return createdAt==null || createdAt.length()==0 ?"":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt==null || updatedAt.length()==0 ?"":updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSiteId() {
        return siteId==null || siteId.length()==0 ?"":siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName==null || siteName.length()==0 ?"":siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSitePinyinName() {
        return sitePinyinName==null || sitePinyinName.length()==0 ?"":sitePinyinName;
    }

    public void setSitePinyinName(String sitePinyinName) {
        this.sitePinyinName = sitePinyinName;
    }

    public Boolean getConnected() {
        // Auto-unboxing null would throw, so null is mapped to false first.
        return connected==null ?false:connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public GPRSGatewayGatewayAttributesBean getAttributes() {
        // A new attributes bean is built on every call while the field is null, and changes to it
        // are not kept; use setAttributes to store one.
        return attributes==null ? new GPRSGatewayGatewayAttributesBean():attributes;
    }

    public void setAttributes(GPRSGatewayGatewayAttributesBean attributes) {
        this.attributes = attributes;
    }

    public String getSignalStrengthLevel() {
        return signalStrengthLevel==null || signalStrengthLevel.length()==0 ?"":signalStrengthLevel;
    }

    public void setSignalStrengthLevel(String signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    public String getSignalStrength() {
        return signalStrength==null || signalStrength.length()==0 ?"":signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getCustomerAdminId() {
        // Each of the three ownership ids reads back as "" when unset, so an empty result means no
        // id was stored.
        return customerAdminId==null || customerAdminId.length()==0 ?"":customerAdminId;
    }

    public void setCustomerAdminId(String customerAdminId) {
        this.customerAdminId = customerAdminId;
    }

    public String getCustomerId() {
        return customerId==null || customerId.length()==0 ?"":customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEndUserId() {
        return endUserId==null || endUserId.length()==0 ?"":endUserId;
    }

    public void setEndUserId(String endUserId) {
        this.endUserId = endUserId;
    }
}
