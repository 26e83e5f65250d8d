/*
 * Maps Protocols entities to rows of the SQLite table PROTOCOLS for greenDAO, with a String id as
 * primary key. Writes go through bindValues, which fills statement parameters 1 to 19 from the
 * entity's getters. Reads go through readEntity, which pulls the same 19 columns from a cursor
 * starting at a caller-supplied offset. The converter fields turn nested beans and lists into TEXT
 * and back in both directions. createTable builds the table and a unique index on PROTOCOL_NUMBER,
 * so the property ordinals, the CREATE statement, the bind indexes and the cursor offsets must all
 * stay in the same column order.
 */
package com.dordatia.operator.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dordatia.operator.db.converter.StringListPropertyConverter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROTOCOLS".
*/
public class ProtocolsDao extends AbstractDao<Protocols, String> {

    /**
     * Must match the quoted table name in createTable, dropTable and the index statement.
     */
    public static final String TABLENAME = "PROTOCOLS";

    /**
     * Properties of entity Protocols.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. bindValues binds it at position +
         * 1 (Id at 1) and readEntity reads it at offset + position. Reordering or inserting a
         * property means changing all three places together. Id is the only property flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ProtocolNumber = new Property(1, String.class, "protocolNumber", false, "PROTOCOL_NUMBER");
        public final static Property TemplateId = new Property(2, String.class, "templateId", false, "TEMPLATE_ID");
        public final static Property ProtocolVersion = new Property(3, String.class, "protocolVersion", false, "PROTOCOL_VERSION");
        public final static Property VersionDescription = new Property(4, String.class, "versionDescription", false, "VERSION_DESCRIPTION");
        public final static Property ProtocolName = new Property(5, String.class, "protocolName", false, "PROTOCOL_NAME");
        /**
         * Dates are stored as INTEGER milliseconds from Date.getTime, not as text.
         */
        public final static Property CreatedAt = new Property(6, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdateAt = new Property(7, java.util.Date.class, "updateAt", false, "UPDATE_AT");
        public final static Property SettingConfig = new Property(8, String.class, "settingConfig", false, "SETTING_CONFIG");
        /**
         * Booleans are stored as INTEGER NOT NULL holding 1 or 0, so a row always has a value
         * here.
         */
        public final static Property ValidatePassword = new Property(9, boolean.class, "validatePassword", false, "VALIDATE_PASSWORD");
        public final static Property PermissionSwitch = new Property(10, String.class, "permissionSwitch", false, "PERMISSION_SWITCH");
        /**
         * Like BRAND_TYPE, this int column is NOT NULL and is always bound, so zero is stored as 0
         * rather than NULL.
         */
        public final static Property OperateType = new Property(11, int.class, "operateType", false, "OPERATE_TYPE");
        public final static Property DefaultVersion = new Property(12, boolean.class, "defaultVersion", false, "DEFAULT_VERSION");
        public final static Property DisplayName = new Property(13, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property BrandType = new Property(14, int.class, "brandType", false, "BRAND_TYPE");
        public final static Property ProductCode = new Property(15, String.class, "productCode", false, "PRODUCT_CODE");
        /**
         * Declared as String because the column holds the converter's text form of the entity's
         * List of PermissionBean.
         */
        public final static Property Permission = new Property(16, String.class, "permission", false, "PERMISSION");
        public final static Property SuitModels = new Property(17, String.class, "suitModels", false, "SUIT_MODELS");
        public final static Property SameProductProtocols = new Property(18, String.class, "sameProductProtocols", false, "SAME_PRODUCT_PROTOCOLS");
    }

    /**
     * One converter per DAO instance. Each is used by both bindValues methods to write and by both
     * readEntity methods to read, so it must turn its own output back into an equal value.
     */
    private final Protocols.SettingConfigBean.SettingConfigBeanConverter settingConfigConverter = new Protocols.SettingConfigBean.SettingConfigBeanConverter();
    private final Protocols.PermissionSwitchBean.PermissionSwitchBeanConverter permissionSwitchConverter = new Protocols.PermissionSwitchBean.PermissionSwitchBeanConverter();
    private final Protocols.PermissionBean.PermissionBeanConverter permissionConverter = new Protocols.PermissionBean.PermissionBeanConverter();
    /**
     * Converts the suitModels List<String> to and from a single TEXT value.
     */
    private final StringListPropertyConverter suitModelsConverter = new StringListPropertyConverter();
    private final Protocols.SameProductProtocolBean.SameProductProtocolBeanConverter sameProductProtocolsConverter = new Protocols.SameProductProtocolBean.SameProductProtocolBeanConverter();

    /**
     * Builds a DAO with no session; greenDAO uses this form when no DaoSession is supplied.
     */
    public ProtocolsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the base class reach the session that owns this DAO.
     */
    public ProtocolsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement, so createTable(db,
        // true) can run on an existing schema without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROTOCOLS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PROTOCOL_NUMBER\" TEXT," + // 1: protocolNumber
                "\"TEMPLATE_ID\" TEXT," + // 2: templateId
                "\"PROTOCOL_VERSION\" TEXT," + // 3: protocolVersion
                "\"VERSION_DESCRIPTION\" TEXT," + // 4: versionDescription
                "\"PROTOCOL_NAME\" TEXT," + // 5: protocolName
                "\"CREATED_AT\" INTEGER," + // 6: createdAt
                "\"UPDATE_AT\" INTEGER," + // 7: updateAt
                "\"SETTING_CONFIG\" TEXT," + // 8: settingConfig
                "\"VALIDATE_PASSWORD\" INTEGER NOT NULL ," + // 9: validatePassword
                "\"PERMISSION_SWITCH\" TEXT," + // 10: permissionSwitch
                "\"OPERATE_TYPE\" INTEGER NOT NULL ," + // 11: operateType
                "\"DEFAULT_VERSION\" INTEGER NOT NULL ," + // 12: defaultVersion
                "\"DISPLAY_NAME\" TEXT," + // 13: displayName
                "\"BRAND_TYPE\" INTEGER NOT NULL ," + // 14: brandType
                "\"PRODUCT_CODE\" TEXT," + // 15: productCode
                "\"PERMISSION\" TEXT," + // 16: permission
                "\"SUIT_MODELS\" TEXT," + // 17: suitModels
                "\"SAME_PRODUCT_PROTOCOLS\" TEXT);"); // 18: sameProductProtocols
        // Makes PROTOCOL_NUMBER unique: inserting a second row with the same non-null number fails
        // with a constraint error. SQLite treats NULLs as distinct in a unique index, so several
        // rows may have no number.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PROTOCOLS_PROTOCOL_NUMBER ON \"PROTOCOLS\"" +
                " (\"PROTOCOL_NUMBER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops IDX_PROTOCOLS_PROTOCOL_NUMBER. With ifExists
        // false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROTOCOLS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Protocols entity) {
        // The statement is reused across entities. Clearing first ensures that a null field, which
        // is skipped below, binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key column rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String protocolNumber = entity.getProtocolNumber();
        if (protocolNumber != null) {
            stmt.bindString(2, protocolNumber);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(3, templateId);
        }
 
        String protocolVersion = entity.getProtocolVersion();
        if (protocolVersion != null) {
            stmt.bindString(4, protocolVersion);
        }
 
        String versionDescription = entity.getVersionDescription();
        if (versionDescription != null) {
            stmt.bindString(5, versionDescription);
        }
 
        String protocolName = entity.getProtocolName();
        if (protocolName != null) {
            stmt.bindString(6, protocolName);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stores epoch milliseconds. For example, a Date 1500 ms after the epoch binds 1500,
            // and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(7, createdAt.getTime());
        }
 
        java.util.Date updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindLong(8, updateAt.getTime());
        }
 
        Protocols.SettingConfigBean settingConfig = entity.getSettingConfig();
        if (settingConfig != null) {
            // Only non-null beans are converted. A null bean leaves the column NULL, and
            // readEntity turns that NULL back into null without calling the converter.
            stmt.bindString(9, settingConfigConverter.convertToDatabaseValue(settingConfig));
        }
        // Always bound, with true becoming 1 and false becoming 0, to satisfy the NOT NULL column.
        stmt.bindLong(10, entity.getValidatePassword() ? 1L: 0L);
 
        Protocols.PermissionSwitchBean permissionSwitch = entity.getPermissionSwitch();
        if (permissionSwitch != null) {
            stmt.bindString(11, permissionSwitchConverter.convertToDatabaseValue(permissionSwitch));
        }
        // The int value is widened to long for binding. Negative values are kept as they are.
        stmt.bindLong(12, entity.getOperateType());
        stmt.bindLong(13, entity.getDefaultVersion() ? 1L: 0L);
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(14, displayName);
        }
        stmt.bindLong(15, entity.getBrandType());
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(16, productCode);
        }
 
        List<Protocols.PermissionBean> permission = entity.getPermission();
        if (permission != null) {
            // An empty list is non-null, so it still goes through the converter. Only a null list
            // stores NULL, so readEntity can tell null apart from empty as far as the converter
            // keeps that difference.
            stmt.bindString(17, permissionConverter.convertToDatabaseValue(permission));
        }
 
        List<String> suitModels = entity.getSuitModels();
        if (suitModels != null) {
            stmt.bindString(18, suitModelsConverter.convertToDatabaseValue(suitModels));
        }
 
        List<Protocols.SameProductProtocolBean> sameProductProtocols = entity.getSameProductProtocols();
        if (sameProductProtocols != null) {
            stmt.bindString(19, sameProductProtocolsConverter.convertToDatabaseValue(sameProductProtocols));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Protocols entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String protocolNumber = entity.getProtocolNumber();
        if (protocolNumber != null) {
            stmt.bindString(2, protocolNumber);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(3, templateId);
        }
 
        String protocolVersion = entity.getProtocolVersion();
        if (protocolVersion != null) {
            stmt.bindString(4, protocolVersion);
        }
 
        String versionDescription = entity.getVersionDescription();
        if (versionDescription != null) {
            stmt.bindString(5, versionDescription);
        }
 
        String protocolName = entity.getProtocolName();
        if (protocolName != null) {
            stmt.bindString(6, protocolName);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt.getTime());
        }
 
        java.util.Date updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindLong(8, updateAt.getTime());
        }
 
        Protocols.SettingConfigBean settingConfig = entity.getSettingConfig();
        if (settingConfig != null) {
            stmt.bindString(9, settingConfigConverter.convertToDatabaseValue(settingConfig));
        }
        stmt.bindLong(10, entity.getValidatePassword() ? 1L: 0L);
 
        Protocols.PermissionSwitchBean permissionSwitch = entity.getPermissionSwitch();
        if (permissionSwitch != null) {
            stmt.bindString(11, permissionSwitchConverter.convertToDatabaseValue(permissionSwitch));
        }
        stmt.bindLong(12, entity.getOperateType());
        stmt.bindLong(13, entity.getDefaultVersion() ? 1L: 0L);
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(14, displayName);
        }
        stmt.bindLong(15, entity.getBrandType());
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(16, productCode);
        }
 
        List<Protocols.PermissionBean> permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(17, permissionConverter.convertToDatabaseValue(permission));
        }
 
        List<String> suitModels = entity.getSuitModels();
        if (suitModels != null) {
            stmt.bindString(18, suitModelsConverter.convertToDatabaseValue(suitModels));
        }
 
        List<Protocols.SameProductProtocolBean> sameProductProtocols = entity.getSameProductProtocols();
        if (sameProductProtocols != null) {
            stmt.bindString(19, sameProductProtocolsConverter.convertToDatabaseValue(sameProductProtocols));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0. A NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Protocols readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so argument n comes from offset + n. The
        // offset lets the entity's columns start partway through a wider joined cursor.
        Protocols entity = new Protocols( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // protocolNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // templateId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // protocolVersion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // versionDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // protocolName
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdAt
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // updateAt
            cursor.isNull(offset + 8) ? null : settingConfigConverter.convertToEntityProperty(cursor.getString(offset + 8)), // settingConfig
            cursor.getShort(offset + 9) != 0, // validatePassword
            cursor.isNull(offset + 10) ? null : permissionSwitchConverter.convertToEntityProperty(cursor.getString(offset + 10)), // permissionSwitch
            cursor.getInt(offset + 11), // operateType
            cursor.getShort(offset + 12) != 0, // defaultVersion
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // displayName
            cursor.getInt(offset + 14), // brandType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // productCode
            cursor.isNull(offset + 16) ? null : permissionConverter.convertToEntityProperty(cursor.getString(offset + 16)), // permission
            cursor.isNull(offset + 17) ? null : suitModelsConverter.convertToEntityProperty(cursor.getString(offset + 17)), // suitModels
            cursor.isNull(offset + 18) ? null : sameProductProtocolsConverter.convertToEntityProperty(cursor.getString(offset + 18)) // sameProductProtocols
        );
        // The returned entity is new. readEntity with an entity argument fills an existing object
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Protocols entity, int offset) {
        // Overwrites every field, including the id. Nullable columns set null when NULL, so stale
        // values are not kept on the existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProtocolNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProtocolVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersionDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProtocolName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUpdateAt(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setSettingConfig(cursor.isNull(offset + 8) ? null : settingConfigConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        // Reverses the 1/0 encoding: any non-zero stored value reads as true and 0 reads as false.
        entity.setValidatePassword(cursor.getShort(offset + 9) != 0);
        entity.setPermissionSwitch(cursor.isNull(offset + 10) ? null : permissionSwitchConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setOperateType(cursor.getInt(offset + 11));
        entity.setDefaultVersion(cursor.getShort(offset + 12) != 0);
        entity.setDisplayName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBrandType(cursor.getInt(offset + 14));
        entity.setProductCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Runs only when the column is not NULL, so the converter never receives a null string
        // from this DAO.
        entity.setPermission(cursor.isNull(offset + 16) ? null : permissionConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setSuitModels(cursor.isNull(offset + 17) ? null : suitModelsConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setSameProductProtocols(cursor.isNull(offset + 18) ? null : sameProductProtocolsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Protocols entity, long rowId) {
        // The key is the entity's own String id, so the SQLite rowId returned by the insert is not
        // used as the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Protocols entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Protocols entity) {
        // An entity counts as having a key whenever its id is non-null, whether or not that id
        // exists in the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }
    
}
