/*
 * Maps ProtocolContent records to and from PROTOCOL_CONTENT for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity's three fields into a
 * statement, and readKey and readEntity read them back from a cursor at a given column offset. The
 * key is the entity's own string id, never SQLite's rowid, and an entity with no id has no key.
 */
package com.dordatia.operator.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROTOCOL_CONTENT", keyed by the String ID column (the protocol's id). Column
 * order in createTable, bind indexes (ordinal + 1), cursor offsets and Properties ordinals stay in
 * step.
 */
public class ProtocolContentDao extends AbstractDao<ProtocolContent, String> {

    public static final String TABLENAME = "PROTOCOL_CONTENT";

    /**
     * Properties of entity ProtocolContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks Id as the primary key; the ordinals 0, 1 and 2 are the cursor
         * offsets used below, and each ordinal plus one is its bind index.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ProtocolNumber = new Property(1, String.class, "protocolNumber", false, "PROTOCOL_NUMBER");
        public final static Property ProtocolContentPath = new Property(2, String.class, "protocolContentPath", false, "PROTOCOL_CONTENT_PATH");
    }

    public ProtocolContentDao(DaoConfig config) {
        super(config);
    }

    public ProtocolContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, both CREATE TABLE and CREATE UNIQUE INDEX get IF NOT EXISTS, so a second call
        // on a database that already has them does nothing; with false, that second call fails in
        // SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of the unique index below, a second row with the same PROTOCOL_NUMBER is
        // rejected, though SQLite lets several rows with a null PROTOCOL_NUMBER coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"PROTOCOL_CONTENT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PROTOCOL_NUMBER\" TEXT," + // 1: protocolNumber
                "\"PROTOCOL_CONTENT_PATH\" TEXT);"); // 2: protocolContentPath
        // One content row per protocol number, as in PROTOCOLS.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PROTOCOL_CONTENT_PROTOCOL_NUMBER ON \"PROTOCOL_CONTENT\"" +
                " (\"PROTOCOL_NUMBER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROTOCOL_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProtocolContent entity) {
        // Clearing first matters because null fields are skipped rather than bound. After
        // clearBindings a skipped parameter is NULL, whereas without it a reused statement would
        // keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String protocolNumber = entity.getProtocolNumber();
        if (protocolNumber != null) {
            stmt.bindString(2, protocolNumber);
        }
 
        String protocolContentPath = entity.getProtocolContentPath();
        if (protocolContentPath != null) {
            stmt.bindString(3, protocolContentPath);
        }
    }

    /**
     * Binds the same way as the overload above, index 1 for id, 2 for protocolNumber and 3 for
     * protocolContentPath, so the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProtocolContent entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String protocolNumber = entity.getProtocolNumber();
        if (protocolNumber != null) {
            stmt.bindString(2, protocolNumber);
        }
 
        String protocolContentPath = entity.getProtocolContentPath();
        if (protocolContentPath != null) {
            stmt.bindString(3, protocolContentPath);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; for example, with offset 3 in a query whose first
        // three columns belong to another table, column 3 holds the id.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ProtocolContent readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 2, turning each SQL null into a
        // Java null.
        ProtocolContent entity = new ProtocolContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // protocolNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // protocolContentPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProtocolContent entity, int offset) {
        // Refills an existing entity in place in the same column order, overwriting every field,
        // nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProtocolNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProtocolContentPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ProtocolContent entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(ProtocolContent entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProtocolContent entity) {
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
