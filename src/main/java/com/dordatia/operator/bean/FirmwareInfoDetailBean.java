/*
 * Holds the details of one firmware record as plain fields and hands them out through getters that
 * never return null for Strings other than descriptionEn. String getters turn a null or empty
 * field into "", the list getter gives a new empty list when unset, and the Boolean getter maps
 * null to false, so callers can read any field without a null check. Setters store what they are
 * given unchanged, so normalising happens only on read. Implementing Serializable lets an instance
 * go through standard Java serialization, which relies on every field type here being serializable
 * too.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FirmwareInfoDetailBean implements Serializable {


    private String platType;//设备大类
    private String displayName;
    private String fileName;
    private String deviceType; //逆变器型号
    private String fullFilePath;
    private String description;
    private String filePrefix;
    private String firmwareVersion;
    private String crc32;
    private String hardwareModel;
    private String module;//模块
    /**
     * Boxed so the field can be unset (null); the getter reports that case as false, so unset and
     * false look the same to callers.
     */
    private Boolean lastFirmware;
    private String productCode;
    /**
     * Getter returns this same list when set, so edits through the result change the bean; when
     * null it returns a throwaway list instead.
     */
    private ArrayList<String> filePartHttp;
    private String uploadAt;
    private String deviceTypeName; //设备型号
    private String firmwareParameter;//固件参数
    private String downloadPath;
    private String md5;
    private String id;
    /**
     * Primitive, so it starts as false and can never be null, unlike lastFirmware.
     */
    private boolean setUp;
    /**
     * Has no "" fallback in its getter, so it is the one String field here that can read back as
     * null.
     */
    private String descriptionEn;
    public String getPlatType() {
        // A null or empty field both give "", so a caller cannot tell a missing value from an
        // empty one; every other String getter in this class except getDescriptionEn follows the
        // same pattern.
        return platType==null || platType.length()==0 ?"":platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public String getDisplayName() {
        return displayName==null || displayName.length()==0 ?"":displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProductCode() {
        return productCode==null || productCode.length()==0 ?"":productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public ArrayList<String> getFilePartHttp() {
        // When the field is null a new empty list is built on each call and not stored, so adding
        // items to it leaves the bean unchanged; call setFilePartHttp to keep a list.
        return filePartHttp==null ? new ArrayList<>():filePartHttp;
    }

    public void setFilePartHttp(ArrayList<String> filePartHttp) {
        this.filePartHttp = filePartHttp;
    }

    public String getUploadAt() {
        return uploadAt==null || uploadAt.length()==0 ?"":uploadAt;
    }

    public void setUploadAt(String uploadAt) {
        this.uploadAt = uploadAt;
    }

    public String getDeviceTypeName() {
        return deviceTypeName==null || deviceTypeName.length()==0 ?"":deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getFirmwareParameter() {
        return firmwareParameter==null || firmwareParameter.length()==0 ?"":firmwareParameter;
    }

    public void setFirmwareParameter(String firmwareParameter) {
        this.firmwareParameter = firmwareParameter;
    }

    public String getDownloadPath() {
        return downloadPath==null || downloadPath.length()==0 ?"":downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getMd5() {
        // The checksum text is kept exactly as set; nothing here computes or compares it against
        // file contents.
        return md5==null || md5.length()==0 ?"":md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getId() {
        return id==null || id.length()==0 ?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName==null || fileName.length()==0 ?"":fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDeviceType() {
        return deviceType==null || deviceType.length()==0 ?"":deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFullFilePath() {
        return fullFilePath==null || fullFilePath.length()==0 ?"":fullFilePath;
    }

    public void setFullFilePath(String fullFilePath) {
        this.fullFilePath = fullFilePath;
    }

    public String getDescription() {
        return description==null || description.length()==0 ?"":description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFilePrefix() {
        return filePrefix==null || filePrefix.length()==0 ?"":filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public String getFirmwareVersion() {
        return firmwareVersion==null || firmwareVersion.length()==0 ?"":firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getCrc32() {
        // Held as text like md5; no numeric parsing or checking happens in this class.
        return crc32==null || crc32.length()==0 ?"":crc32;
    }

    public void setCrc32(String crc32) {
        this.crc32 = crc32;
    }

    public String getHardwareModel() {
        return hardwareModel==null || hardwareModel.length()==0 ?"":hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public String getModule() {
        return module==null || module.length()==0 ?"":module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Boolean getLastFirmware() {
        // Auto-unboxing a null Boolean would throw, so the null case is mapped to false before the
        // value is returned.
        return lastFirmware==null ?false:lastFirmware;
    }

    public void setLastFirmware(Boolean lastFirmware) {
        this.lastFirmware = lastFirmware;
    }

    public String getDescriptionEn() {
        // Returns the raw field, so a value never set comes back as null rather than "".
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public boolean isSetUp() {
        // The property is named setUp, which is why the accessor pair reads isSetUp and setSetUp.
        return setUp;
    }

    public void setSetUp(boolean setUp) {
        this.setUp = setUp;
    }
}
