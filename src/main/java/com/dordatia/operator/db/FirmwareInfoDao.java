package com.dordatia.operator.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.dordatia.operator.db.converter.StringListPropertyConverter;
import com.dordatia.operator.db.dao.FirmwareInfo;

/**
 * Reads the firmware records greenDAO stores in FIRMWARE_INFO and hands them out as FirmwareInfo,
 * as the rest of the app records them.
 */
@Dao
public abstract class FirmwareInfoDao {

    @Query("SELECT * FROM FIRMWARE_INFO WHERE _ID = :id")
    abstract FirmwareInfoTable getFirmwareInfoRow(String id);

    /**
     * The record whose key (FirmwareInfo.get_id()) is id, or null.
     */
    public FirmwareInfo getFirmwareInfo(String id) {
        FirmwareInfoTable row = getFirmwareInfoRow(id);
        if (row == null) {
            return null;
        }
        return new FirmwareInfo(row.id, row.crc32, row.description, row.descriptionEn, row.deviceType,
                row.deviceTypeName, row.displayName, row.downloadPath, row.fileName,
                new StringListPropertyConverter().convertToEntityProperty(row.filePartHttp), row.filePrefix,
                row.firmwareParameter, row.firmwareVersion, row.fullFilePath, row.hardwareModel,
                row.lastFirmware, row.md5, row.module, row.productCode, row.setUp, row.uploadAt,
                row.localPath, row.templateId, row.userId);
    }
}
