/*
 * Maps FirmwareInfo objects to rows of the FIRMWARE_INFO table through greenDAO's AbstractDao,
 * using the text _id column as the key. createTable and dropTable manage the schema. Both
 * bindValues overloads write entity fields into 1-based statement parameters, and both readEntity
 * methods read them back from 0-based cursor columns shifted by an offset. One fixed column order
 * runs through createTable, the four bind/read methods and Properties, so adding, removing or
 * moving a column means changing all of them together. The filePartHttp list lives in a single
 * TEXT column and passes through the shared converter field in both directions.
 */
package com.dordatia.operator.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dordatia.operator.db.converter.StringListPropertyConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String because the primary key is the entity's own _id text, not the SQLite
 * rowid.
 */
public class FirmwareInfoDao extends AbstractDao<FirmwareInfo, String> {

    /**
     * createTable and dropTable spell the quoted table name out instead of using this constant, so
     * a rename must touch all three places.
     */
    public static final String TABLENAME = "FIRMWARE_INFO";
    /**
     * Shared by writes and reads: bindValues calls convertToDatabaseValue and readEntity calls
     * convertToEntityProperty. A null list never reaches it, because writes skip null lists and
     * reads return null for a NULL column before converting.
     */
    private final StringListPropertyConverter filePartHttpConverter = new StringListPropertyConverter();

    public FirmwareInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public FirmwareInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid, and the same prefix is reused below
        // for the unique index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the three primitive-backed columns, DEVICE_TYPE, LAST_FIRMWARE and SET_UP, are NOT
        // NULL, because bindValues always binds them; every other value column may be NULL. The
        // unique index created next rejects a second row with the same CRC32, HARDWARE_MODEL and
        // USER_ID even when its _id differs. SQLite treats NULLs as distinct in a unique index, so
        // rows with any of those three columns NULL do not collide.
        db.execSQL("CREATE TABLE " + constraint + "\"FIRMWARE_INFO\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"CRC32\" TEXT," + // 1: crc32
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"DESCRIPTION_EN\" TEXT," + // 3: descriptionEn
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 4: deviceType
                "\"DEVICE_TYPE_NAME\" TEXT," + // 5: deviceTypeName
                "\"DISPLAY_NAME\" TEXT," + // 6: displayName
                "\"DOWNLOAD_PATH\" TEXT," + // 7: downloadPath
                "\"FILE_NAME\" TEXT," + // 8: fileName
                "\"FILE_PART_HTTP\" TEXT," + // 9: filePartHttp
                "\"FILE_PREFIX\" TEXT," + // 10: filePrefix
                "\"FIRMWARE_PARAMETER\" TEXT," + // 11: firmwareParameter
                "\"FIRMWARE_VERSION\" TEXT," + // 12: firmwareVersion
                "\"FULL_FILE_PATH\" TEXT," + // 13: fullFilePath
                "\"HARDWARE_MODEL\" TEXT," + // 14: hardwareModel
                "\"LAST_FIRMWARE\" INTEGER NOT NULL ," + // 15: lastFirmware
                "\"MD5\" TEXT," + // 16: md5
                "\"MODULE\" TEXT," + // 17: module
                "\"PRODUCT_CODE\" TEXT," + // 18: productCode
                "\"SET_UP\" INTEGER NOT NULL ," + // 19: setUp
                "\"UPLOAD_AT\" TEXT," + // 20: uploadAt
                "\"LOCAL_PATH\" TEXT," + // 21: localPath
                "\"TEMPLATE_ID\" TEXT," + // 22: templateId
                "\"USER_ID\" TEXT);"); // 23: userId
        // 创建索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FIRMWARE_INFO_CRC32_HARDWARE_MODEL_USER_ID" +
                " ON \"FIRMWARE_INFO\"" +
                " (\"CRC32\" ASC,\"HARDWARE_MODEL\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIRMWARE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FirmwareInfo entity) {
        // The statement is reused across entities and null fields are skipped rather than bound.
        // Clearing first makes every skipped parameter NULL; without it, a value left over from
        // the previous entity would be written instead.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, which the NOT NULL primary key rejects when the row
        // is written.
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String crc32 = entity.getCrc32();
        if (crc32 != null) {
            stmt.bindString(2, crc32);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(4, descriptionEn);
        }
        // Bound unconditionally because deviceType is a primitive int, widened here to long.
        stmt.bindLong(5, entity.getDeviceType());
 
        String deviceTypeName = entity.getDeviceTypeName();
        if (deviceTypeName != null) {
            stmt.bindString(6, deviceTypeName);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(7, displayName);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(8, downloadPath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }
 
        List<String> filePartHttp = entity.getFilePartHttp();
        // The whole list is stored as one string in FILE_PART_HTTP, and a null list leaves the
        // column NULL.
        if (filePartHttp != null) {
            stmt.bindString(10, filePartHttpConverter.convertToDatabaseValue(filePartHttp));
        }
 
        String filePrefix = entity.getFilePrefix();
        if (filePrefix != null) {
            stmt.bindString(11, filePrefix);
        }
 
        String firmwareParameter = entity.getFirmwareParameter();
        if (firmwareParameter != null) {
            stmt.bindString(12, firmwareParameter);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(13, firmwareVersion);
        }
 
        String fullFilePath = entity.getFullFilePath();
        if (fullFilePath != null) {
            stmt.bindString(14, fullFilePath);
        }
 
        String hardwareModel = entity.getHardwareModel();
        if (hardwareModel != null) {
            stmt.bindString(15, hardwareModel);
        }
        // Booleans are stored as INTEGER, true as 1 and false as 0, and readEntity maps any
        // non-zero value back to true.
        stmt.bindLong(16, entity.getLastFirmware() ? 1L: 0L);
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(17, md5);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(18, module);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(19, productCode);
        }
        stmt.bindLong(20, entity.getSetUp() ? 1L: 0L);
 
        String uploadAt = entity.getUploadAt();
        if (uploadAt != null) {
            stmt.bindString(21, uploadAt);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(22, localPath);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(23, templateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(24, userId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload line for line for Android's own SQLiteStatement, so
     * every column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FirmwareInfo entity) {
        // Same reason as in the other overload: skipped nulls must end up NULL, not the previous
        // entity's values.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String crc32 = entity.getCrc32();
        if (crc32 != null) {
            stmt.bindString(2, crc32);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(4, descriptionEn);
        }
        stmt.bindLong(5, entity.getDeviceType());
 
        String deviceTypeName = entity.getDeviceTypeName();
        if (deviceTypeName != null) {
            stmt.bindString(6, deviceTypeName);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(7, displayName);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(8, downloadPath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }
 
        List<String> filePartHttp = entity.getFilePartHttp();
        if (filePartHttp != null) {
            // Converted through the same converter instance as in the other overload, so both
            // write paths store the list identically.
            stmt.bindString(10, filePartHttpConverter.convertToDatabaseValue(filePartHttp));
        }
 
        String filePrefix = entity.getFilePrefix();
        if (filePrefix != null) {
            stmt.bindString(11, filePrefix);
        }
 
        String firmwareParameter = entity.getFirmwareParameter();
        if (firmwareParameter != null) {
            stmt.bindString(12, firmwareParameter);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(13, firmwareVersion);
        }
 
        String fullFilePath = entity.getFullFilePath();
        if (fullFilePath != null) {
            stmt.bindString(14, fullFilePath);
        }
 
        String hardwareModel = entity.getHardwareModel();
        if (hardwareModel != null) {
            stmt.bindString(15, hardwareModel);
        }
        stmt.bindLong(16, entity.getLastFirmware() ? 1L: 0L);
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(17, md5);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(18, module);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(19, productCode);
        }
        stmt.bindLong(20, entity.getSetUp() ? 1L: 0L);
 
        String uploadAt = entity.getUploadAt();
        if (uploadAt != null) {
            stmt.bindString(21, uploadAt);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(22, localPath);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(23, templateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(24, userId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset shifts every column read. With offset 3, the key comes from cursor column 3,
        // and in readEntity userId would come from column 26.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FirmwareInfo readEntity(Cursor cursor, int offset) {
        // Arguments are positional and follow the column order exactly. Nullable text columns
        // become null when NULL. The primitive fields use getInt and getShort without a null
        // check, relying on the NOT NULL columns always holding a value, and getShort != 0 turns a
        // stored 1 into true.
        FirmwareInfo entity = new FirmwareInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // crc32
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descriptionEn
            cursor.getInt(offset + 4), // deviceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceTypeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // downloadPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileName
            cursor.isNull(offset + 9) ? null : filePartHttpConverter.convertToEntityProperty(cursor.getString(offset + 9)), // filePartHttp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // filePrefix
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // firmwareParameter
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // firmwareVersion
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fullFilePath
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // hardwareModel
            cursor.getShort(offset + 15) != 0, // lastFirmware
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // md5
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // module
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // productCode
            cursor.getShort(offset + 19) != 0, // setUp
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // uploadAt
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // localPath
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // templateId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FirmwareInfo entity, int offset) {
        // Refills an existing instance instead of constructing a new one, using the same column
        // positions as the constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCrc32(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescriptionEn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceType(cursor.getInt(offset + 4));
        entity.setDeviceTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownloadPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The null check comes first, so the converter only ever sees a non-null stored string.
        entity.setFilePartHttp(cursor.isNull(offset + 9) ? null : filePartHttpConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setFilePrefix(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFirmwareParameter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFirmwareVersion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFullFilePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHardwareModel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A stored 0 becomes false and any other value becomes true, matching how bindValues
        // writes 1 or 0.
        entity.setLastFirmware(cursor.getShort(offset + 15) != 0);
        entity.setMd5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModule(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProductCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSetUp(cursor.getShort(offset + 19) != 0);
        entity.setUploadAt(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocalPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTemplateId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUserId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FirmwareInfo entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text _id the entity already carries,
        // not a rowid alias.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FirmwareInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FirmwareInfo entity) {
        // True only when _id is set; an entity without an _id counts as having no key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity by key.
        return true;
    }
    
    /**
     * Each ordinal, the first argument, equals the 0-based column index used in the cursor reads.
     * The fourth argument marks only _id as the primary key, and the last argument is the SQL
     * column name used when building queries.
     */
    public static class Properties {
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Crc32 = new Property(1, String.class, "crc32", false, "CRC32");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionEn = new Property(3, String.class, "descriptionEn", false, "DESCRIPTION_EN");
        public final static Property DeviceType = new Property(4, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceTypeName = new Property(5, String.class, "deviceTypeName", false, "DEVICE_TYPE_NAME");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property DownloadPath = new Property(7, String.class, "downloadPath", false, "DOWNLOAD_PATH");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "FILE_NAME");
        /**
         * Declared as String.class even though the entity holds a List, because the column stores
         * the converted text.
         */
        public final static Property FilePartHttp = new Property(9, String.class, "filePartHttp", false, "FILE_PART_HTTP");
        public final static Property FilePrefix = new Property(10, String.class, "filePrefix", false, "FILE_PREFIX");
        public final static Property FirmwareParameter = new Property(11, String.class, "firmwareParameter", false, "FIRMWARE_PARAMETER");
        public final static Property FirmwareVersion = new Property(12, String.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property FullFilePath = new Property(13, String.class, "fullFilePath", false, "FULL_FILE_PATH");
        public final static Property HardwareModel = new Property(14, String.class, "hardwareModel", false, "HARDWARE_MODEL");
        /**
         * Declared boolean while the column is INTEGER, holding the 1 or 0 written by bindValues.
         */
        public final static Property LastFirmware = new Property(15, boolean.class, "lastFirmware", false, "LAST_FIRMWARE");
        public final static Property Md5 = new Property(16, String.class, "md5", false, "MD5");
        public final static Property Module = new Property(17, String.class, "module", false, "MODULE");
        public final static Property ProductCode = new Property(18, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property SetUp = new Property(19, boolean.class, "setUp", false, "SET_UP");
        public final static Property UploadAt = new Property(20, String.class, "uploadAt", false, "UPLOAD_AT");
        public final static Property LocalPath = new Property(21, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property TemplateId = new Property(22, String.class, "templateId", false, "TEMPLATE_ID");
        public final static Property UserId = new Property(23, String.class, "userId", false, "USER_ID");
    }

}
