/*
 * Carries one firmware record as a Serializable bean, and DaoSession registers it as the entity
 * handled by FirmwareInfoDao. The record holds checksums, descriptions, device and hardware model,
 * version, remote and local file locations, upgrade flags and the owning user id. The class has a
 * full constructor, an empty one, and getter and setter pairs. The only logic is in get_id, which
 * returns the stored key or, when none is set, a key built from the checksum, hardware model and
 * user id.
 */
package com.dordatia.operator.db.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 固件信息表
 *
 */
public class FirmwareInfo implements Serializable {
    /**
     * Fixes the version of the serialized form; changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2525446048101147592L;

    //数据库主键
    private String _id;
    /**
     * crc32校验码
     */
    private  String crc32;
    /**
     * 固件描述
     */
    private  String description;
    /**
     * 固件英文描述
     */
    private  String descriptionEn;
    /**
     * 设备类型
     */
    private  int deviceType;
    /**
     * 设备类型 (string)
     */
    private  String deviceTypeName;
    /**
     * 固件名称
     */
    private  String displayName;
    /**
     * 文件下载路径
     */
    private  String downloadPath;
    /**
     * 文件名称
     */
    private  String fileName;
    /**
     * 文件远程路径
     */
    private  List<String> filePartHttp;
    /**
     * 文件远程路径
     */
    private  String filePrefix;
    /**
     * 升级固件型号
     */
    private  String firmwareParameter;
    /**
     * 固件版本号
     */
    private  String firmwareVersion;
    /**
     * 本地文件路径
     */
    private  String fullFilePath;
    /**
     * 升级硬件型号
     */
    private  String hardwareModel;
    /**
     *是否最新版本
     */
    private boolean lastFirmware;

    /**
     * 固件文件md5校验
     */
    private  String md5;
    /**
     * 固件升级方式
     */
    private  String module;
    /**
     * 固件产品型号
     */
    private  String productCode;
    /**
     * 是否是默认安装版本
     */
    private  boolean setUp;
    /**
     * 上传时间
     */
    private  String uploadAt;

    private    String localPath;
    private  String templateId;
    /**
     * 本地选择类型
     */
    private  boolean isCheck;

    /**
     * 用户工号
     */
    private  String userId;
    /**
     * Sets every field except isCheck, which keeps its default of false.
     */
    public FirmwareInfo(String _id, String crc32, String description, String descriptionEn, int deviceType, String deviceTypeName, String displayName, String downloadPath, String fileName, List<String> filePartHttp, String filePrefix, String firmwareParameter, String firmwareVersion, String fullFilePath, String hardwareModel, boolean lastFirmware, String md5, String module, String productCode, boolean setUp, String uploadAt, String localPath, String templateId, String userId) {
        this._id = _id;
        this.crc32 = crc32;
        this.description = description;
        this.descriptionEn = descriptionEn;
        this.deviceType = deviceType;
        this.deviceTypeName = deviceTypeName;
        this.displayName = displayName;
        this.downloadPath = downloadPath;
        this.fileName = fileName;
        // The list is stored by reference here and in setFilePartHttp, and the getter returns it
        // as is, so the caller's later changes to it show up in this object.
        this.filePartHttp = filePartHttp;
        this.filePrefix = filePrefix;
        this.firmwareParameter = firmwareParameter;
        this.firmwareVersion = firmwareVersion;
        this.fullFilePath = fullFilePath;
        this.hardwareModel = hardwareModel;
        this.lastFirmware = lastFirmware;
        this.md5 = md5;
        this.module = module;
        this.productCode = productCode;
        this.setUp = setUp;
        this.uploadAt = uploadAt;
        this.localPath = localPath;
        this.templateId = templateId;
        this.userId = userId;
    }
    /**
     * Leaves every reference field null and the numeric and boolean fields at 0 and false, so
     * get_id on such an object returns the text nullnullnull until fields are set.
     */
    public FirmwareInfo() {
    }
    public String getCrc32() {
        return this.crc32;
    }
    public void setCrc32(String crc32) {
        this.crc32 = crc32;
    }
    public String getDescription() {
        return this.description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescriptionEn() {
        return this.descriptionEn;
    }
    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }
    public int getDeviceType() {
        return this.deviceType;
    }
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    public String getDeviceTypeName() {
        return this.deviceTypeName;
    }
    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }
    public String getDisplayName() {
        return this.displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public String getDownloadPath() {
        return this.downloadPath;
    }
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
    public String getFileName() {
        return this.fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public List<String> getFilePartHttp() {
        return this.filePartHttp;
    }
    public void setFilePartHttp(List<String> filePartHttp) {
        this.filePartHttp = filePartHttp;
    }
    public String getFilePrefix() {
        return this.filePrefix;
    }
    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }
    public String getFirmwareParameter() {
        return this.firmwareParameter;
    }
    public void setFirmwareParameter(String firmwareParameter) {
        this.firmwareParameter = firmwareParameter;
    }
    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
    public String getFullFilePath() {
        return this.fullFilePath;
    }
    public void setFullFilePath(String fullFilePath) {
        this.fullFilePath = fullFilePath;
    }
    public String getHardwareModel() {
        return this.hardwareModel;
    }
    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }
    public boolean isLastFirmware() {
        return this.lastFirmware;
    }
    public void setLastFirmware(boolean lastFirmware) {
        this.lastFirmware = lastFirmware;
    }
    public String getMd5() {
        return this.md5;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public String getModule() {
        return this.module;
    }
    public void setModule(String module) {
        this.module = module;
    }
    public String getProductCode() {
        return this.productCode;
    }
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    public boolean isSetUp() {
        return this.setUp;
    }
    public void setSetUp(boolean setUp) {
        this.setUp = setUp;
    }
    public String getUploadAt() {
        return this.uploadAt;
    }
    public void setUploadAt(String uploadAt) {
        this.uploadAt = uploadAt;
    }
    /**
     * Reads the same field as isLastFirmware, just as getSetUp reads the same field as isSetUp, so
     * either name gives the same value.
     */
    public boolean getLastFirmware() {
        return this.lastFirmware;
    }
    public boolean getSetUp() {
        return this.setUp;
    }
    public String getLocalPath() {
        return this.localPath;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    public String getTemplateId() {
        return this.templateId;
    }
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
    /**
     * The field isCheck is not part of the full constructor, so this returns only what setCheck
     * last stored, or false.
     */
    public boolean isCheck() {
        return this.isCheck;
    }
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String get_id() {
        // When no key was stored, concatenates crc32, hardwareModel and userId with no separator.
        // For example, crc32 "3F2A", hardwareModel "M10" and userId "42" give "3F2AM1042", and any
        // null part becomes the text null. The derived key is recomputed on each call and never
        // written back to _id.
        return _id != null ? _id : crc32 + hardwareModel + userId;
    }
    /**
     * Setting null makes get_id fall back to the derived key again.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Returns the fixed serialization version; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
