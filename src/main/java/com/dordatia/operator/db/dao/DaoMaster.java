/*
 * Sets up the local SQLite schema at version 7 with tables for four DAOs and hands out sessions
 * over them. The constructor registers each DAO class with the greenDAO base, which fills the
 * configuration map that newSession passes to DaoSession. OpenHelper creates all four tables on a
 * fresh database. DevOpenHelper, which newDevSession uses, handles any version change by dropping
 * every table and creating them again, so stored rows do not survive an upgrade.
 */
package com.dordatia.operator.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the base class. Raising it makes an existing database run
     * onUpgrade, which with DevOpenHelper means losing all rows.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FirmwareInfoDao.createTable(db, ifNotExists);
        GridInfoDao.createTable(db, ifNotExists);
        ProtocolContentDao.createTable(db, ifNotExists);
        ProtocolsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FirmwareInfoDao.dropTable(db, ifExists);
        GridInfoDao.dropTable(db, ifExists);
        ProtocolContentDao.dropTable(db, ifExists);
        ProtocolsDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false creates the tables without IF NOT EXISTS; onCreate runs only for a database
            // that has none yet, so no table can already be there.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so that a table absent from the old schema does not abort the
            // upgrade before onCreate rebuilds all four.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and master and opens a writable database by file name,
        // creating or upgrading it as needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FirmwareInfoDao.class);
        registerDaoClass(GridInfoDao.class);
        registerDaoClass(ProtocolContentDao.class);
        registerDaoClass(ProtocolsDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-scoped identity cache, so loading the same row twice within one
        // session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
