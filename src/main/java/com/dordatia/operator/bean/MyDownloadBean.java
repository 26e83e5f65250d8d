/*
 * Describes one downloadable firmware file: id, file name, hardware model, controller type,
 * version, upload time, download path, MD5 and a count of upgrades in progress. Every String
 * getter returns "" for null or empty, and the long and int fields default to 0.
 */
package com.dordatia.operator.bean;

public class MyDownloadBean {
    private String id;
    private String fileName;
    private String hardwareModel;
    private String controllerType;
    private String firmwareVersion;
    private long uploadAt;
    private String downloadPath;
    private String md5;
    /**
     * Plain int, and the setter stores any value, including negatives, without checking.
     */
    private int upgradingCount;

    public String getId() {
        return id == null || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName == null || fileName.length() == 0 ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getUploadAt() {
        return uploadAt;
    }

    public void setUploadAt(long uploadAt) {
        this.uploadAt = uploadAt;
    }

    public String getDownloadPath() {
        return downloadPath == null || downloadPath.length() == 0 ? "" : downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /**
     * Returns "" rather than null, so calling equals or length on the result never throws a
     * NullPointerException.
     */
    public String getMd5() {
        return md5 == null || md5.length() == 0 ? "" : md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getHardwareModel() {
        return hardwareModel == null || hardwareModel.length() == 0 ? "" : hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion == null || firmwareVersion.length() == 0 ? "" : firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getControllerType() {
        return controllerType == null || controllerType.length() == 0 ? "" : controllerType;
    }

    public void setControllerType(String controllerType) {
        this.controllerType = controllerType;
    }

    public int getUpgradingCount() {
        return upgradingCount;
    }

    public void setUpgradingCount(int upgradingCount) {
        this.upgradingCount = upgradingCount;
    }
}
