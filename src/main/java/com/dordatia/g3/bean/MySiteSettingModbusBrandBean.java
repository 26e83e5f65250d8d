/*
 * Describes one protocol version entry: identifying strings, timing settings in a nested config, a
 * permission tree, two flags and a list of model names. Getters never return null. Strings default
 * to "", flags to false, the list to a new empty ArrayList, and nested objects to new empty
 * instances. None of these defaults is stored back, so setters must be used to keep any change
 * made to a defaulted object or list.
 */
package com.dordatia.g3.bean;

import java.util.ArrayList;

public class MySiteSettingModbusBrandBean {

    private String id;
    private String protocolNumber;
    private String templateId;
    private String protocolVersion;
    private String versionDescription;
    private String protocolName;
    private String createdAt;
    /**
     * Spelled updateAt, unlike updatedAt in MySiteInfoRmationBean, so its accessors are
     * getUpdateAt and setUpdateAt.
     */
    private String updateAt;
    /**
     * The same read-side default applies here as for permissionSwitch: when null, the getter
     * builds a new empty config that is not kept.
     */
    private MySiteSettingModbusBrandConfigBean settingConfig;
    /**
     * Both Boolean fields may be null internally, but their getters map null to false, so true is
     * only ever reported when true was set.
     */
    private Boolean validatePassword;
    private MySiteSettingModbusBrandPerBean permissionSwitch;
    private String operateType;
    private Boolean defaultVersion;
    /**
     * While null, every read sees its own new empty list. Once set, the getter returns this same
     * list, so edits through it affect the bean.
     */
    private ArrayList<String> suitModels;
    private String displayName;

    public String getId() {
        return id==null || id.length()==0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProtocolNumber() {
        return protocolNumber==null || protocolNumber.length()==0 ? "" : protocolNumber;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public String getTemplateId() {
        return templateId==null || templateId.length()==0 ? "" : templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getProtocolVersion() {
        return protocolVersion==null || protocolVersion.length()==0 ? "" : protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getVersionDescription() {
        return versionDescription==null || versionDescription.length()==0 ? "" : versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public String getProtocolName() {
        return protocolName==null || protocolName.length()==0 ? "" : protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getCreatedAt() {
        return createdAt==null || createdAt.length()==0 ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdateAt() {
        // Returned as stored text, or "" when unset; no date handling is done.
        return updateAt==null || updateAt.length()==0 ? "" : updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public MySiteSettingModbusBrandConfigBean getSettingConfig() {
        return settingConfig == null ? new MySiteSettingModbusBrandConfigBean() : settingConfig;
    }

    public void setSettingConfig(MySiteSettingModbusBrandConfigBean settingConfig) {
        this.settingConfig = settingConfig;
    }

    public Boolean getValidatePassword() {
        return validatePassword == null ? false : validatePassword;
    }

    public void setValidatePassword(Boolean validatePassword) {
        this.validatePassword = validatePassword;
    }

    public MySiteSettingModbusBrandPerBean getPermissionSwitch() {
        // Because every level defaults, getPermissionSwitch().getApp().getInstaller() never throws
        // NullPointerException. It yields false when the switch, the app object or the flag is
        // null.
        return permissionSwitch == null ? new MySiteSettingModbusBrandPerBean() : permissionSwitch;
    }

    public void setPermissionSwitch(MySiteSettingModbusBrandPerBean permissionSwitch) {
        this.permissionSwitch = permissionSwitch;
    }

    public String getOperateType() {
        return operateType==null || operateType.length()==0 ? "" : operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public Boolean getDefaultVersion() {
        return defaultVersion == null ? false : defaultVersion;
    }

    public void setDefaultVersion(Boolean defaultVersion) {
        this.defaultVersion = defaultVersion;
    }

    public ArrayList<String> getSuitModels() {
        // Mutating the returned list only persists when suitModels was non-null; otherwise the
        // list is a throwaway built for this call.
        return suitModels == null ? new ArrayList<>() : suitModels;
    }

    public void setSuitModels(ArrayList<String> suitModels) {
        this.suitModels = suitModels;
    }

    public String getDisplayName() {
        return displayName==null || displayName.length()==0 ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
