// Stand-in for LiteOrm (com.litesuits.orm): stores objects in an SQLite database of the app, one table a
// class (see EntityTable), with values always passed as SQL parameters. The app's models declare no
// relations between classes, so the cascade instance stores exactly as the single one does.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final DataBaseConfig config;
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = new DataBaseConfig(app, dbName);
        this.helper = new SQLiteOpenHelper(app, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use of their class
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public DataBaseConfig getDataBaseConfig() {
        return config;
    }

    /** When on, each statement is logged. */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Closes the database; a later call opens it again. */
    public synchronized void close() {
        helper.close();
    }

    /** Every stored object of the class, in the order they were stored. */
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        EntityTable table = table(db, claxx);
        String sql = "SELECT * FROM " + EntityTable.quote(table.name);
        log(sql);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                list.add(claxx.cast(table.read(cursor)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Adds the object as a new row; returns its row id, or -1 when a row with its key exists. */
    public synchronized long insert(Object entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return insert(db, entity, false);
    }

    /** Adds the object, or replaces the row with its key; returns the row id. */
    public synchronized long save(Object entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return insert(db, entity, true);
    }

    /** Saves every object in one transaction; returns how many were stored. */
    public synchronized int save(Collection<?> collection) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                if (insert(db, entity, true) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Writes every field of the object into the row with its key; returns the rows changed. */
    public synchronized int update(Object entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        EntityTable table = table(db, entity.getClass());
        List<Object> args = new ArrayList<>();
        String sql = table.updateSql(entity, args);
        if (sql == null) {
            return 0;
        }
        return executeUpdateDelete(db, sql, args);
    }

    /** Removes the object's row (by key, or by all its values when the class has no key). */
    public synchronized int delete(Object entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return delete(db, entity);
    }

    public synchronized int delete(Collection<?> collection) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                count += delete(db, entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Removes every stored object of the class; returns how many. */
    public synchronized int deleteAll(Class<?> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        EntityTable table = table(db, claxx);
        return executeUpdateDelete(db, "DELETE FROM " + EntityTable.quote(table.name), new ArrayList<>());
    }

    void execSQL(SQLiteDatabase db, String sql) {
        log(sql);
        db.execSQL(sql);
    }

    private long insert(SQLiteDatabase db, Object entity, boolean replace) {
        EntityTable table = table(db, entity.getClass());
        List<Object> args = new ArrayList<>();
        String sql = table.insertSql(entity, replace, args);
        log(sql);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            EntityTable.bind(statement, args);
            long rowId = statement.executeInsert();
            table.setGeneratedKey(entity, rowId);
            return rowId;
        } finally {
            statement.close();
        }
    }

    private int delete(SQLiteDatabase db, Object entity) {
        EntityTable table = table(db, entity.getClass());
        List<Object> args = new ArrayList<>();
        String sql = "DELETE FROM " + EntityTable.quote(table.name) + " WHERE " + table.where(entity, args);
        return executeUpdateDelete(db, sql, args);
    }

    private int executeUpdateDelete(SQLiteDatabase db, String sql, List<Object> args) {
        log(sql);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            EntityTable.bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private EntityTable table(SQLiteDatabase db, Class<?> claxx) {
        EntityTable table = tables.get(claxx);
        if (table == null) {
            table = new EntityTable(claxx);
            table.create(db, this);
            tables.put(claxx, table);
        }
        return table;
    }

    private void log(String sql) {
        if (debugged) {
            Log.d(TAG, config.dbName + ": " + sql);
        }
    }
}
