/*
 * Holds one event record: whom and where it belongs to (customers, site, gateway, device, model),
 * what happened (action type and date, error type, content and description in two languages) and a
 * checked flag. The plain string getters return an empty string for null or empty fields, and
 * getChecked returns false for null. getContentValue and getDescriptionValue choose between the
 * Chinese text and the default text using the language from CommonUtil.getLanguage, so they depend
 * on that call and skip the null guard the plain getters apply.
 */
package com.dordatia.g3.bean;

import com.dordatia.operator.common.CommonUtil;

public class MyEventInfoBean {
    private String id;
    private String customerAdmin;
    private String customer;
    private String actionType;
    private String actionDate;
    private String errorType;
    /**
     * Has no Chinese counterpart among these fields, so no getter switches it by language.
     */
    private String errorDescEn;
    private String content;
    /**
     * Chinese counterpart of content, chosen by getContentValue.
     */
    private String contentZh;
    private String siteName;
    private String modbusId;
    private String gatewayId;
    private String deviceSn;
    private String description;
    private String descriptionZh;
    /**
     * Stored separately from actionDate. Nothing here derives it, or the day, year and month
     * fields below, from actionDate, so whatever fills this bean must keep them consistent.
     */
    private String actionDateFormat;
    private String actionDay;
    private String actionYear;
    private String actionMonth;
    /**
     * Boxed so it can be absent; getChecked reads null as false.
     */
    private Boolean checked;
    private String invAssetAlins;
    private String model;
    private String gatewayModel;

    /**
     * Selects contentZh when the language string contains "zh" anywhere, so "zh-CN" or "zh_TW"
     * pick the Chinese text and "en" picks content. The raw field is returned, so the result can
     * be null even though getContent and getContentZh never return null.
     */
    public String getContentValue() {
        return CommonUtil.getLanguage().contains("zh") ? contentZh : content;
    }

    /**
     * Uses the same language rule as getContentValue, applied to descriptionZh and description,
     * and likewise returns null when the chosen field is unset.
     */
    public String getDescriptionValue() {
        return CommonUtil.getLanguage().contains("zh") ? descriptionZh : description;
    }

    public String getGatewayModel() {
        return gatewayModel != null && gatewayModel.length() != 0 ? gatewayModel : "";
    }

    public void setGatewayModel(String gatewayModel) {
        this.gatewayModel = gatewayModel;
    }

    /**
     * The plain string getters all follow this rule: null or empty becomes an empty string, so a
     * blank value and a missing one look the same to callers.
     */
    public String getId() {
        return id != null && id.length() != 0 ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerAdmin() {
        return customerAdmin != null && customerAdmin.length() != 0 ? customerAdmin : "";
    }

    public void setCustomerAdmin(String customerAdmin) {
        this.customerAdmin = customerAdmin;
    }

    public String getCustomer() {
        return customer != null && customer.length() != 0 ? customer : "";
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getActionType() {
        return actionType != null && actionType.length() != 0 ? actionType : "";
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getErrorType() {
        return errorType != null && errorType.length() != 0 ? errorType : "";
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorDescEn() {
        return errorDescEn != null && errorDescEn.length() != 0 ? errorDescEn : "";
    }

    public void setErrorDescEn(String errorDescEn) {
        this.errorDescEn = errorDescEn;
    }

    public String getContent() {
        return content != null && content.length() != 0 ? content : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentZh() {
        return contentZh != null && contentZh.length() != 0 ? contentZh : "";
    }

    public void setContentZh(String contentZh) {
        this.contentZh = contentZh;
    }

    public String getSiteName() {
        return siteName != null && siteName.length() != 0 ? siteName : "";
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getModbusId() {
        return modbusId != null && modbusId.length() != 0 ? modbusId : "";
    }

    public void setModbusId(String modbusId) {
        this.modbusId = modbusId;
    }

    public String getDeviceSn() {
        return deviceSn != null && deviceSn.length() != 0 ? deviceSn : "";
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDescription() {
        return description != null && description.length() != 0 ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionZh() {
        return descriptionZh != null && descriptionZh.length() != 0 ? descriptionZh : "";
    }

    public void setDescriptionZh(String descriptionZh) {
        this.descriptionZh = descriptionZh;
    }

    public String getActionDate() {
        return actionDate != null && actionDate.length() != 0 ? actionDate : "";
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getActionDateFormat() {
        return actionDateFormat != null && actionDateFormat.length() != 0 ? actionDateFormat : "";
    }

    public void setActionDateFormat(String actionDateFormat) {
        this.actionDateFormat = actionDateFormat;
    }

    public String getActionDay() {
        return actionDay != null && actionDay.length() != 0 ? actionDay : "";
    }

    public void setActionDay(String actionDay) {
        this.actionDay = actionDay;
    }

    public String getActionYear() {
        return actionYear != null && actionYear.length() != 0 ? actionYear : "";
    }

    public void setActionYear(String actionYear) {
        this.actionYear = actionYear;
    }

    public String getActionMonth() {
        return actionMonth != null && actionMonth.length() != 0 ? actionMonth : "";
    }

    public void setActionMonth(String actionMonth) {
        this.actionMonth = actionMonth;
    }

    /**
     * Returns false when the field is null, so unboxing the result cannot throw.
     */
    public Boolean getChecked() {
        return checked == null ? false : checked;
    }

    /**
     * Accepts null, which getChecked then reports as false.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getGatewayId() {
        return gatewayId != null && gatewayId.length() != 0 ? gatewayId : "";
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getInvAssetAlins() {
        return invAssetAlins != null && invAssetAlins.length() != 0 ? invAssetAlins : "";
    }

    public void setInvAssetAlins(String invAssetAlins) {
        this.invAssetAlins = invAssetAlins;
    }

    public String getModel() {
        return model != null && model.length() != 0 ? model : "";
    }

    public void setModel(String model) {
        this.model = model;
    }
}
