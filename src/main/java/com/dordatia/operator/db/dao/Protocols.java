/*
 * Holds one protocol as a mutable record: scalar fields, two Dates, two nested beans and three
 * lists, all behind getters and setters. A full constructor takes every field in declaration
 * order, and an empty one lets a record be filled afterwards. Each of the four nested converters
 * works the same way: null maps to null in both directions, and any other value goes through a new
 * Gson instance per call. A single bean is converted as one object, and a list goes through a
 * TypeToken that keeps its element type.
 */
package com.dordatia.operator.db.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 协议表: one Modbus protocol of the server's protocol list (app/getProtocols), stored by
 * ProtocolsDao in the PROTOCOLS table. Gson fills it from the server's JSON by field name; the
 * nested beans are stored as JSON text through their converters.
 */
public class Protocols {

    //数据库主键
    private String id;
    /**
     * 协议号 (unique in the table)
     */
    private String protocolNumber;
    private String templateId;
    private String protocolVersion;
    private String versionDescription;
    private String protocolName;
    /**
     * Dates are held exactly as given; this class parses no text into a Date itself, so how the
     * server's timestamps become Dates depends on the Gson instance that reads the JSON.
     */
    private Date createdAt;
    /**
     * 更新时间, compared with the stored row to tell whether a protocol is the latest.
     */
    private Date updateAt;
    private SettingConfigBean settingConfig;
    /**
     * A primitive, so it reads false when never set, including when the JSON has no such key,
     * since the no-argument constructor leaves it at its default; the getter is
     * getValidatePassword, not isValidatePassword.
     */
    private boolean validatePassword;
    private PermissionSwitchBean permissionSwitch;
    /**
     * operateType and brandType are primitive ints, so a missing value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int operateType;
    /**
     * 是否是默认版本
     */
    private boolean defaultVersion;
    private String displayName;
    private int brandType;
    private String productCode;
    /**
     * Kept as the list object passed in, and the getter returns that same object, so adding to
     * getPermission() changes this record.
     */
    private List<PermissionBean> permission;
    /**
     * 适用机型
     */
    private List<String> suitModels;
    /**
     * 同一产品的其他协议
     */
    private List<SameProductProtocolBean> sameProductProtocols;

    /**
     * Arguments map one to one onto the fields in declaration order, so swapping two same-typed
     * neighbours, such as protocolVersion and versionDescription, still compiles but stores each
     * in the wrong field; beans and lists are kept by reference.
     */
    public Protocols(String id, String protocolNumber, String templateId, String protocolVersion,
                     String versionDescription, String protocolName, Date createdAt, Date updateAt,
                     SettingConfigBean settingConfig, boolean validatePassword,
                     PermissionSwitchBean permissionSwitch, int operateType, boolean defaultVersion,
                     String displayName, int brandType, String productCode, List<PermissionBean> permission,
                     List<String> suitModels, List<SameProductProtocolBean> sameProductProtocols) {
        this.id = id;
        this.protocolNumber = protocolNumber;
        this.templateId = templateId;
        this.protocolVersion = protocolVersion;
        this.versionDescription = versionDescription;
        this.protocolName = protocolName;
        this.createdAt = createdAt;
        this.updateAt = updateAt;
        this.settingConfig = settingConfig;
        this.validatePassword = validatePassword;
        this.permissionSwitch = permissionSwitch;
        this.operateType = operateType;
        this.defaultVersion = defaultVersion;
        this.displayName = displayName;
        this.brandType = brandType;
        this.productCode = productCode;
        this.permission = permission;
        this.suitModels = suitModels;
        this.sameProductProtocols = sameProductProtocols;
    }

    /**
     * Lets an empty record be created and filled through setters; Gson also uses a no-argument
     * constructor when one exists, so unset fields keep the language defaults.
     */
    public Protocols() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProtocolNumber() {
        return this.protocolNumber;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getProtocolVersion() {
        return this.protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getVersionDescription() {
        return this.versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public String getProtocolName() {
        return this.protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public SettingConfigBean getSettingConfig() {
        return this.settingConfig;
    }

    public void setSettingConfig(SettingConfigBean settingConfig) {
        this.settingConfig = settingConfig;
    }

    public boolean getValidatePassword() {
        return this.validatePassword;
    }

    public void setValidatePassword(boolean validatePassword) {
        this.validatePassword = validatePassword;
    }

    public PermissionSwitchBean getPermissionSwitch() {
        return this.permissionSwitch;
    }

    public void setPermissionSwitch(PermissionSwitchBean permissionSwitch) {
        this.permissionSwitch = permissionSwitch;
    }

    public int getOperateType() {
        return this.operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public boolean getDefaultVersion() {
        return this.defaultVersion;
    }

    public void setDefaultVersion(boolean defaultVersion) {
        this.defaultVersion = defaultVersion;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getBrandType() {
        return this.brandType;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public List<PermissionBean> getPermission() {
        return this.permission;
    }

    public void setPermission(List<PermissionBean> permission) {
        this.permission = permission;
    }

    public List<String> getSuitModels() {
        return this.suitModels;
    }

    public void setSuitModels(List<String> suitModels) {
        this.suitModels = suitModels;
    }

    public List<SameProductProtocolBean> getSameProductProtocols() {
        return this.sameProductProtocols;
    }

    public void setSameProductProtocols(List<SameProductProtocolBean> sameProductProtocols) {
        this.sameProductProtocols = sameProductProtocols;
    }

    /**
     * 协议的通讯配置
     */
    public static class SettingConfigBean {

        /**
         * Stored as the bean's JSON text.
         */
        public static class SettingConfigBeanConverter implements PropertyConverter<SettingConfigBean, String> {
            /**
             * Turns stored text back into a bean. Null stays null, an empty string also gives null
             * because Gson returns null for empty input, and text that is not valid JSON throws
             * Gson's JsonSyntaxException rather than returning null.
             */
            @Override
            public SettingConfigBean convertToEntityProperty(String databaseValue) {
                return databaseValue == null ? null : new Gson().fromJson(databaseValue, SettingConfigBean.class);
            }

            /**
             * A null bean is stored as a SQL null, not as the text null, so reading it back yields
             * null again.
             */
            @Override
            public String convertToDatabaseValue(SettingConfigBean entityProperty) {
                return entityProperty == null ? null : new Gson().toJson(entityProperty);
            }
        }
    }

    /**
     * 权限开关
     */
    public static class PermissionSwitchBean {

        /**
         * Stored as the bean's JSON text.
         */
        public static class PermissionSwitchBeanConverter implements PropertyConverter<PermissionSwitchBean, String> {
            /**
             * Makes the same round trip as the settings converter, for the permission switch bean,
             * with null passing through unchanged both ways.
             */
            @Override
            public PermissionSwitchBean convertToEntityProperty(String databaseValue) {
                return databaseValue == null ? null : new Gson().fromJson(databaseValue, PermissionSwitchBean.class);
            }

            @Override
            public String convertToDatabaseValue(PermissionSwitchBean entityProperty) {
                return entityProperty == null ? null : new Gson().toJson(entityProperty);
            }
        }
    }

    /**
     * 权限
     */
    public static class PermissionBean {

        /**
         * Stores the list as a JSON array.
         */
        public static class PermissionBeanConverter implements PropertyConverter<List<PermissionBean>, String> {
            /**
             * The TypeToken's anonymous subclass records the full List<PermissionBean> type; a
             * plain List.class would make Gson build each element as a generic map instead of a
             * PermissionBean. A stored [] comes back as an empty list, while a SQL null comes back
             * as null, so callers must handle both.
             */
            @Override
            public List<PermissionBean> convertToEntityProperty(String databaseValue) {
                return databaseValue == null ? null
                        : new Gson().fromJson(databaseValue, new TypeToken<List<PermissionBean>>() {
                }.getType());
            }

            /**
             * An empty list is written as [] and a null list as SQL null, which keeps the two
             * cases apart when read back.
             */
            @Override
            public String convertToDatabaseValue(List<PermissionBean> entityProperty) {
                return entityProperty == null ? null : new Gson().toJson(entityProperty);
            }
        }
    }

    /**
     * 同一产品的另一个协议
     */
    public static class SameProductProtocolBean {
        /**
         * These four strings are the only data a same-product entry carries, and Gson matches them
         * to JSON keys by these exact field names.
         */
        private String protocolNumber;
        private String protocolName;
        /**
         * 中文描述
         */
        private String protocolDesc;
        /**
         * 英文描述
         */
        private String protocolDescEn;

        public String getProtocolNumber() {
            return protocolNumber;
        }

        public void setProtocolNumber(String protocolNumber) {
            this.protocolNumber = protocolNumber;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public void setProtocolName(String protocolName) {
            this.protocolName = protocolName;
        }

        public String getProtocolDesc() {
            return protocolDesc;
        }

        public void setProtocolDesc(String protocolDesc) {
            this.protocolDesc = protocolDesc;
        }

        public String getProtocolDescEn() {
            return protocolDescEn;
        }

        public void setProtocolDescEn(String protocolDescEn) {
            this.protocolDescEn = protocolDescEn;
        }

        /**
         * Stores the list as a JSON array.
         */
        public static class SameProductProtocolBeanConverter implements PropertyConverter<List<SameProductProtocolBean>, String> {
            /**
             * Uses a TypeToken for the same reason as the permission converter, so each element
             * comes back as a SameProductProtocolBean, with [] giving an empty list and SQL null
             * giving null.
             */
            @Override
            public List<SameProductProtocolBean> convertToEntityProperty(String databaseValue) {
                return databaseValue == null ? null
                        : new Gson().fromJson(databaseValue, new TypeToken<List<SameProductProtocolBean>>() {
                }.getType());
            }

            /**
             * A null list stays a SQL null, and an empty one becomes [].
             */
            @Override
            public String convertToDatabaseValue(List<SameProductProtocolBean> entityProperty) {
                return entityProperty == null ? null : new Gson().toJson(entityProperty);
            }
        }
    }
}
