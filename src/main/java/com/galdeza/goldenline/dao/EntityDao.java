/*
 * Reflection-based base for the DAOs. The constructor ties each configured Property to the entity
 * field of that name; createTable writes the table from the same properties; readEntity fills a
 * new entity column by column; and bindValues turns an entity into statement parameters. Field i,
 * cursor column offset + i and binding i + 1 all refer to the same property, so the order of
 * config.properties must be the column order. The key is the field at pkOrdinal, AbstractDao's
 * index of the primary-key property.
 */
package com.galdeza.goldenline.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * What greenDAO's generated DAOs write out for each entity, once for all of them: every property
 * of a DAO's Properties is the entity field of the same name, stored in the column the property
 * names (String, Long/Integer, Boolean and Date columns).
 */
abstract class EntityDao<T, K> extends AbstractDao<T, K> {
    private final Class<T> type;
    private final Field[] fields;

    EntityDao(DaoConfig config, Class<T> type) {
        super(config);
        this.type = type;
        Property[] properties = config.properties;
        fields = new Field[properties.length];
        try {
            for (int i = 0; i < properties.length; i++) {
                // The field is looked up by the property's Java name, not by its column name; a
                // property with no declared field of that name makes construction fail with
                // DaoException. setAccessible lets the private fields of Favorite and History be
                // read and written.
                fields[i] = type.getDeclaredField(properties[i].name);
                fields[i].setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            throw new DaoException(e);
        }
    }

    static void createTable(SQLiteDatabase db, String table, Property[] properties) {
        // Table and column names are quoted, and IF NOT EXISTS makes a repeated call harmless.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
        for (int i = 0; i < properties.length; i++) {
            Property p = properties[i];
            // For FavoriteDao this builds CREATE TABLE IF NOT EXISTS "FAVORITE" ("ID" TEXT PRIMARY
            // KEY, "MEDIA_ID" TEXT, ...). Every non-String type, including Boolean and Date,
            // becomes INTEGER.
            sql.append(i > 0 ? ", \"" : "\"").append(p.columnName).append("\" ")
                    .append(p.type == String.class ? "TEXT" : "INTEGER")
                    .append(p.primaryKey ? " PRIMARY KEY" : "");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            // newInstance needs an accessible no-argument constructor, which Favorite and History
            // both declare.
            T entity = type.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        for (int i = 0; i < fields.length; i++) {
            set(entity, i, read(cursor, offset + i, fields[i].getType()));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K readKey(Cursor cursor, int offset) {
        return (K) read(cursor, offset + pkOrdinal, fields[pkOrdinal].getType());
    }

    private static Object read(Cursor cursor, int column, Class<?> t) {
        if (cursor.isNull(column)) {
            // A NULL column yields false for a boolean field and 0 for an int field, because null
            // cannot be set on those primitives; every other type gets null.
            return t == boolean.class ? Boolean.FALSE : t == int.class ? Integer.valueOf(0) : null;
        }
        if (t == String.class) {
            return cursor.getString(column);
        } else if (t == Long.class || t == long.class) {
            return cursor.getLong(column);
        } else if (t == Integer.class || t == int.class) {
            return cursor.getInt(column);
        } else if (t == Boolean.class || t == boolean.class) {
            return cursor.getShort(column) != 0;
        }
        // Any type not matched above is read as a Date built from milliseconds.
        return new Date(cursor.getLong(column));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Clearing first means that a null field's parameter is bound as NULL rather than keeping
        // a value from an earlier entity.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object v = get(entity, i);
            if (v instanceof String) {
                // SQLiteStatement parameters count from 1, so field i binds at i + 1.
                stmt.bindString(i + 1, (String) v);
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) v ? 1 : 0);
            } else if (v instanceof Date) {
                stmt.bindLong(i + 1, ((Date) v).getTime());
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        // Only a Long key takes the SQLite row id. String keys, such as those of Favorite and
        // History, keep the value the entity already holds.
        if (fields[pkOrdinal].getType() == Long.class) {
            set(entity, pkOrdinal, rowId);
        }
        return getKey(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K getKey(T entity) {
        return entity == null ? null : (K) get(entity, pkOrdinal);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    private Object get(T entity, int i) {
        try {
            return fields[i].get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    private void set(T entity, int i, Object value) {
        try {
            fields[i].set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }
}
