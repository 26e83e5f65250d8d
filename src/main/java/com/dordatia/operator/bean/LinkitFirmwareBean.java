/*
 * Row type for the LiteOrm table "last_firmware". It holds a firmware file's id, hardware model,
 * controller type, version, upload time, file name, download path and MD5. Its fields match
 * MyDownloadBean's except for upgradingCount, and unlike that class its getters return nulls as
 * they are.
 */
package com.dordatia.operator.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("last_firmware")
public class LinkitFirmwareBean {

    /**
     * BY_MYSELF means the library does not generate the key, so id must be set before the row is
     * saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    String id;
    /**
     * Fields are package-private, so other classes in this package can read them without the
     * getters.
     */
    String hardwareModel;
    long uploadAt;
    String fileName;
    String controllerType;
    String downloadPath;
    String firmwareVersion;
    String md5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public long getUploadAt() {
        return uploadAt;
    }

    public void setUploadAt(long uploadAt) {
        this.uploadAt = uploadAt;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getControllerType() {
        return controllerType;
    }

    public void setControllerType(String controllerType) {
        this.controllerType = controllerType;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
