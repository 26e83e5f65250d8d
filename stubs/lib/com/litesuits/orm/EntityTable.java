// Part of the LiteOrm stand-in (com.litesuits.orm): how one class maps onto an SQLite table, read by
// reflection. Every instance field is a column named like the field, except static, transient and @Ignore
// fields; numbers and booleans are INTEGER/REAL, Date its milliseconds, byte[] a BLOB, an enum its name
// and any other type its JSON (Gson, by the field's generic type).
package com.litesuits.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class EntityTable {
    private static final Gson GSON = new Gson();

    final Class<?> type;
    final String name;
    final List<Field> columns = new ArrayList<>();
    /** The @PrimaryKey field, or null when the class has none. */
    final Field key;
    final boolean autoKey;

    EntityTable(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        // Without @Table, the name is the class name with both '.' and '$' turned into '_'.
        // LiteOrm itself replaces only '.', so a nested class gets a different table name here
        // than there.
        this.name = table != null ? table.value() : type.getName().replace('.', '_').replace('$', '_');
        Field key = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                columns.add(f);
                if (key == null && f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        this.key = key;
        this.autoKey = key != null && key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT;
    }

    /** Creates the table, or adds the columns a newer version of the class has. */
    void create(SQLiteDatabase db, LiteOrm orm) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field f = columns.get(i);
            sql.append(i == 0 ? "" : ", ").append(columnDefinition(f));
            if (f == key) {
                sql.append(autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        orm.execSQL(db, sql.append(")").toString());
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
        try {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex));
            }
        } finally {
            c.close();
        }
        for (Field f : columns) {
            if (!existing.contains(f.getName())) {
                orm.execSQL(db, "ALTER TABLE " + quote(name) + " ADD COLUMN " + columnDefinition(f));
            }
        }
    }

    /** INSERT (or REPLACE) of entity; an unset auto-increment key is left out so SQLite numbers the row. */
    String insertSql(Object entity, boolean replace, List<Object> args) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field f : columns) {
            Object v = sqlValue(f, entity);
            if (f == key && autoKey && (v == null || Long.valueOf(0L).equals(v))) {
                continue;
            }
            names.append(names.length() == 0 ? "" : ", ").append(quote(f.getName()));
            marks.append(marks.length() == 0 ? "?" : ", ?");
            args.add(v);
        }
        String insert = (replace ? "INSERT OR REPLACE INTO " : "INSERT OR IGNORE INTO ") + quote(name);
        return names.length() == 0 ? insert + " DEFAULT VALUES"
                : insert + " (" + names + ") VALUES (" + marks + ")";
    }

    /** After an insert: the auto-increment key field gets the new row's id. */
    void setGeneratedKey(Object entity, long rowId) {
        if (autoKey && rowId != -1) {
            try {
                Class<?> t = key.getType();
                if (t == int.class || t == Integer.class) {
                    key.set(entity, (int) rowId);
                } else if (t == long.class || t == Long.class) {
                    key.set(entity, rowId);
                } else if (t == short.class || t == Short.class) {
                    key.set(entity, (short) rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** UPDATE of every non-key column of entity's row, by key; null when the class has no key. */
    String updateSql(Object entity, List<Object> args) {
        if (key == null) {
            return null;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(name)).append(" SET ");
        boolean first = true;
        for (Field f : columns) {
            if (f != key) {
                sql.append(first ? "" : ", ").append(quote(f.getName())).append(" = ?");
                args.add(sqlValue(f, entity));
                first = false;
            }
        }
        if (first) {
            return null;
        }
        return sql.append(" WHERE ").append(where(entity, args)).toString();
    }

    /** WHERE clause matching entity's row: by key, or, without a key, by every column. */
    String where(Object entity, List<Object> args) {
        StringBuilder sql = new StringBuilder();
        for (Field f : columns) {
            if (key != null && f != key) {
                continue;
            }
            sql.append(sql.length() == 0 ? "" : " AND ").append(quote(f.getName())).append(" IS ?");
            args.add(sqlValue(f, entity));
        }
        return sql.toString();
    }

    Object read(Cursor cursor) {
        Object entity = newInstance();
        for (Field f : columns) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            try {
                f.set(entity, fieldValue(f, cursor, i));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return entity;
    }

    static void bind(SQLiteStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object v = args.get(i);
            if (v == null) {
                statement.bindNull(i + 1);
            } else if (v instanceof Long) {
                statement.bindLong(i + 1, (Long) v);
            } else if (v instanceof Double) {
                statement.bindDouble(i + 1, (Double) v);
            } else if (v instanceof byte[]) {
                statement.bindBlob(i + 1, (byte[]) v);
            } else {
                statement.bindString(i + 1, (String) v);
            }
        }
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String columnDefinition(Field f) {
        Class<?> t = f.getType();
        String sqlType;
        if (isInteger(t) || t == Date.class) {
            sqlType = "INTEGER";
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            sqlType = "REAL";
        } else if (t == byte[].class) {
            sqlType = "BLOB";
        } else {
            sqlType = "TEXT";
        }
        return quote(f.getName()) + " " + sqlType;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class;
    }

    /** The field's value as Long, Double, String, byte[] or null. */
    private static Object sqlValue(Field f, Object entity) {
        Object v;
        try {
            v = f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (v == null) {
            return null;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1L : 0L;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Float || v instanceof Double) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (v instanceof String || v instanceof byte[]) {
            return v;
        }
        if (v instanceof Character) {
            return v.toString();
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        // Any other type is stored as Gson JSON text of the field's generic type, and read back
        // the same way in fieldValue. LiteOrm itself stores Serializable values as Java-serialized
        // BLOBs, so rows written by one cannot be read by the other.
        return GSON.toJson(v, f.getGenericType());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fieldValue(Field f, Cursor c, int i) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getLong(i) != 0;
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? null : s.charAt(0);
        } else if (t == String.class) {
            return c.getString(i);
        } else if (t == byte[].class) {
            return c.getBlob(i);
        } else if (t == Date.class) {
            return new Date(c.getLong(i));
        } else if (t.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) t, c.getString(i));
        }
        return GSON.fromJson(c.getString(i), f.getGenericType());
    }

    /** By the no-argument constructor, else by the shortest one with zero/false/null arguments. */
    private Object newInstance() {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            if (best == null) {
                throw new IllegalStateException("no constructor: " + type);
            }
            best.setAccessible(true);
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = defaultValue(params[i]);
            }
            return best.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }

    private static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) {
            return null;
        } else if (t == boolean.class) {
            return false;
        } else if (t == char.class) {
            return '\0';
        } else if (t == long.class) {
            return 0L;
        } else if (t == float.class) {
            return 0f;
        } else if (t == double.class) {
            return 0d;
        } else if (t == short.class) {
            return (short) 0;
        } else if (t == byte.class) {
            return (byte) 0;
        }
        return 0;
    }
}
