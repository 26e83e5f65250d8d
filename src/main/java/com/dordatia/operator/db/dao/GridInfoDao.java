/*
 * Maps GridInfo objects to the single-column GRID_INFO table, which has no primary key. The key
 * type is Void, and readKey, getKey and updateKeyAfterInsert always return null while hasKey
 * always returns false, so rows carry no key the DAO can use. Values flow in through bindValues
 * and back out through readEntity.
 */
package com.dordatia.operator.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GridInfoDao extends AbstractDao<GridInfo, Void> {

    public static final String TABLENAME = "GRID_INFO";

    public GridInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GridInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // One nullable TEXT column and no declared primary key; SQLite still assigns an implicit
        // rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"GRID_INFO\" (" + //
                "\"GRID_JSON\" TEXT);"); // 0: gridJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRID_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GridInfo entity) {
        // Clearing first makes a null gridJson bind as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        String gridJson = entity.getGridJson();
        if (gridJson != null) {
            stmt.bindString(1, gridJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GridInfo entity) {
        stmt.clearBindings();
 
        String gridJson = entity.getGridJson();
        if (gridJson != null) {
            stmt.bindString(1, gridJson);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GridInfo readEntity(Cursor cursor, int offset) {
        GridInfo entity = new GridInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // gridJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GridInfo entity, int offset) {
        entity.setGridJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GridInfo entity, long rowId) {
        // The rowId SQLite assigns on insert is discarded, because the entity has no field to hold
        // it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GridInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GridInfo entity) {
        // False for every entity, matching the absence of any key column.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    public static class Properties {
        public final static Property GridJson = new Property(0, String.class, "gridJson", false, "GRID_JSON");
    }

}
