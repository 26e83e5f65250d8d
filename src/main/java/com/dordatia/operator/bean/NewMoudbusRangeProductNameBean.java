/*
 * Describes one protocol entry: identifying strings (id, number, template, version, names,
 * timestamps), nested setting and permission-switch objects, a permission list, two Boolean flags
 * and an array of model strings. It is mapped to a database table through the litesuits ORM
 * annotation below. Every getter substitutes a default instead of returning null: "" for strings,
 * false for Booleans, and new empty objects, lists or arrays for the rest. Setters store values
 * unchanged, so the defaults exist only on read and are never written back.
 */
package com.dordatia.operator.bean;

import com.litesuits.orm.db.annotation.Table;

import java.util.ArrayList;

/**
 * Names the table "protocol_list" that the litesuits ORM uses for this class.
 */
@Table("protocol_list")
public class NewMoudbusRangeProductNameBean {
    private String id;
    private String protocolNumber;
    private String templateId;
    private String protocolVersion;
    private String versionDescription;
    private String protocolName;
    /**
     * createdAt and updateAt are kept as plain strings; no date parsing or format check happens in
     * this class.
     */
    private String createdAt;
    private String updateAt;
    private NewMoudbusRangeProductNameSettingBean settingConfig;
    private ArrayList<NewMoudbusRangeProductNamePermissBean> permission;
    private Boolean validatePassword;
    private NewMoudbusRangeProductNamePermissSwitchBean permissionSwitch;
    private String operateType;
    private Boolean defaultVersion;
    private String displayName;
    private String brandType;
    private String[] suitModels;

    public String getId() {
        if(id == null || id.length() == 0){
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProtocolNumber() {
        if(protocolNumber == null || protocolNumber.length() == 0){
            return "";
        }
        return protocolNumber;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public String getTemplateId() {
        if(templateId == null || templateId.length() == 0){
            return "";
        }
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getProtocolVersion() {
        if(protocolVersion == null || protocolVersion.length() == 0){
            return "";
        }
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getVersionDescription() {
        if(versionDescription == null || versionDescription.length() == 0){
            return "";
        }
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public String getProtocolName() {
        if(protocolName == null || protocolName.length() == 0){
            return "";
        }
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getCreatedAt() {
        if(createdAt == null || createdAt.length() == 0){
            return "";
        }
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdateAt() {
        if(updateAt == null || updateAt.length() == 0){
            return "";
        }
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * When unset, a brand-new NewMoudbusRangeProductNameSettingBean is built on each call and not
     * stored, so changes made to it are lost and two calls return different instances. Call
     * setSettingConfig first if the object must be edited in place.
     */
    public NewMoudbusRangeProductNameSettingBean getSettingConfig() {
        if(settingConfig == null ){
            return new NewMoudbusRangeProductNameSettingBean();
        }
        return settingConfig;
    }

    public void setSettingConfig(NewMoudbusRangeProductNameSettingBean settingConfig) {
        this.settingConfig = settingConfig;
    }

    /**
     * Same rule for the list: a null field yields a fresh empty ArrayList that is never kept,
     * while a set list is returned by reference.
     */
    public ArrayList<NewMoudbusRangeProductNamePermissBean> getPermission() {
        if(permission == null){
            return new ArrayList<>();
        }
        return permission;
    }

    public void setPermission(ArrayList<NewMoudbusRangeProductNamePermissBean> permission) {
        this.permission = permission;
    }

    /**
     * null reads as false, so an absent flag and an explicit false look the same to callers;
     * getDefaultVersion behaves likewise.
     */
    public Boolean getValidatePassword() {
        if(validatePassword == null){
            return false;
        }
        return validatePassword;
    }

    public void setValidatePassword(Boolean validatePassword) {
        this.validatePassword = validatePassword;
    }

    /**
     * NewMoudbusRangeProductNamePermissSwitchBean declares no members, so the fallback instance
     * carries no data.
     */
    public NewMoudbusRangeProductNamePermissSwitchBean getPermissionSwitch() {
        if(permissionSwitch == null ){
            return new NewMoudbusRangeProductNamePermissSwitchBean();
        }
        return permissionSwitch;
    }

    public void setPermissionSwitch(NewMoudbusRangeProductNamePermissSwitchBean permissionSwitch) {
        this.permissionSwitch = permissionSwitch;
    }

    public String getOperateType() {
        if(operateType == null || operateType.length() == 0){
            return "";
        }
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public Boolean getDefaultVersion() {
        if(defaultVersion == null){
            return false;
        }
        return defaultVersion;
    }

    public void setDefaultVersion(Boolean defaultVersion) {
        this.defaultVersion = defaultVersion;
    }

    public String getDisplayName() {
        if(displayName == null || displayName.length() == 0){
            return "";
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBrandType() {
        if(brandType ==  null || brandType.length() == 0){
            return "";
        }
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    /**
     * A null array yields a new zero-length array, so callers can loop over the result without a
     * null check. A set array is returned as the same reference, not a copy.
     */
    public String[] getSuitModels() {
        if(suitModels == null){
            return  new String[0];
        }
        return suitModels;
    }

    public void setSuitModels(String[] suitModels) {
        this.suitModels = suitModels;
    }
}
