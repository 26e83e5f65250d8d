/*
 * Describes one firmware file record that LiteOrm stores in the firmware_model table, and it is
 * Serializable, so the whole object can be written to a Java object stream. The caller supplies
 * the primary key, and isIllegalData checks that the four fields it examines are non-empty.
 */
package com.dordatia.operator.model;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("firmware_model")
public class FirmwareInfoModel implements Serializable {
    /**
     * BY_MYSELF means LiteOrm takes the id as given, so the caller sets it through the
     * seven-argument constructor or setId before saving; the no-argument constructor leaves it
     * null.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String fileName;
    private String hardwareModel;
    private String firmwareVersion;
    private String controllerType;// 控制器型号
    private long uploadAt;
    private String md5;

    public FirmwareInfoModel() {
    }


    /**
     * The parameter order is not the field order: firmwareVersion comes before hardwareModel and
     * fileName, and controllerType comes before uploadAt.
     */
    public FirmwareInfoModel(String id, String firmwareVersion, String hardwareModel, String fileName,
                             String controllerType, long uploadAt, String md5) {
        this.id = id;
        this.firmwareVersion = firmwareVersion;
        this.hardwareModel = hardwareModel;
        this.fileName = fileName;
        this.uploadAt = uploadAt;
        this.controllerType = controllerType;
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public String getFileName() {
        return fileName;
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

    public String getControllerType() {
        return controllerType;
    }

    public void setControllerType(String controllerType) {
        this.controllerType = controllerType;
    }

    /**
     * Returns true only when md5, controllerType, id and hardwareModel are all non-empty, since
     * TextUtils.isEmpty treats null and "" alike. fileName, firmwareVersion and uploadAt are not
     * checked. Example: md5 set but controllerType null gives false.
     */
    public boolean isIllegalData() {
        return !(TextUtils.isEmpty(md5) || TextUtils.isEmpty(controllerType)
                || TextUtils.isEmpty(id) || TextUtils.isEmpty(hardwareModel));
    }
}
