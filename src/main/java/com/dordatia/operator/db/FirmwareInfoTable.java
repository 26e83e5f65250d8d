/*
 * Declares one Room entity whose fields mirror the firmware columns: a non-null string key, a
 * unique index over CRC32, HARDWARE_MODEL and USER_ID, and plain public fields that
 * FirmwareInfoDao copies into FirmwareInfo.
 */
package com.dordatia.operator.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The FIRMWARE_INFO table of dordatia.db as greenDAO's FirmwareInfoDao creates it, column for
 * column, so that Room finds the table it expects in the file greenDAO writes. Rows are read as
 * FirmwareInfo through FirmwareInfoDao.
 */
@Entity(tableName = "FIRMWARE_INFO",
        indices = {@Index(name = "IDX_FIRMWARE_INFO_CRC32_HARDWARE_MODEL_USER_ID",
                value = {"CRC32", "HARDWARE_MODEL", "USER_ID"}, unique = true)})
public class FirmwareInfoTable {
    // Room needs a non-null String primary key, so the field starts as an empty string rather than
    // null.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_ID")
    public String id = "";
    // Together with HARDWARE_MODEL and USER_ID this forms the unique index, so two rows that share
    // all three values cannot both be stored; SQLite treats nulls as distinct, so rows with a null
    // in any of the three escape that check.
    @ColumnInfo(name = "CRC32")
    public String crc32;
    @ColumnInfo(name = "DESCRIPTION")
    public String description;
    @ColumnInfo(name = "DESCRIPTION_EN")
    public String descriptionEn;
    // A primitive, so Room expects a NOT NULL INTEGER column; the same holds for the two boolean
    // columns, which are stored as 0 or 1.
    @ColumnInfo(name = "DEVICE_TYPE")
    public int deviceType;
    @ColumnInfo(name = "DEVICE_TYPE_NAME")
    public String deviceTypeName;
    @ColumnInfo(name = "DISPLAY_NAME")
    public String displayName;
    @ColumnInfo(name = "DOWNLOAD_PATH")
    public String downloadPath;
    @ColumnInfo(name = "FILE_NAME")
    public String fileName;
    /**
     * The JSON array greenDAO's StringListPropertyConverter writes.
     */
    @ColumnInfo(name = "FILE_PART_HTTP")
    public String filePartHttp;
    @ColumnInfo(name = "FILE_PREFIX")
    public String filePrefix;
    @ColumnInfo(name = "FIRMWARE_PARAMETER")
    public String firmwareParameter;
    @ColumnInfo(name = "FIRMWARE_VERSION")
    public String firmwareVersion;
    @ColumnInfo(name = "FULL_FILE_PATH")
    public String fullFilePath;
    @ColumnInfo(name = "HARDWARE_MODEL")
    public String hardwareModel;
    @ColumnInfo(name = "LAST_FIRMWARE")
    public boolean lastFirmware;
    @ColumnInfo(name = "MD5")
    public String md5;
    @ColumnInfo(name = "MODULE")
    public String module;
    @ColumnInfo(name = "PRODUCT_CODE")
    public String productCode;
    @ColumnInfo(name = "SET_UP")
    public boolean setUp;
    @ColumnInfo(name = "UPLOAD_AT")
    public String uploadAt;
    @ColumnInfo(name = "LOCAL_PATH")
    public String localPath;
    @ColumnInfo(name = "TEMPLATE_ID")
    public String templateId;
    @ColumnInfo(name = "USER_ID")
    public String userId;
}
