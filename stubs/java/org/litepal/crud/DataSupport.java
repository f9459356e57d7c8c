/*
 * Stands in for LitePal's org.litepal.crud.DataSupport (not served at the API this app calls): only
 * save(), order(...).find(...) and deleteAll(...), over android.database.sqlite.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A model class extending this one is stored in a table named after the class (simple name, lower
 * case): an auto-increment "id" column plus one column per own field of type long, int, boolean
 * (INTEGER) or String (TEXT). A field named id reads the id column.
 */
public class DataSupport {

    /**
     * This always inserts a new row and leaves the model's id unset, while LitePal's save()
     * updates an already saved model and writes the new id back into it.
     */
    public boolean save() {
        List<Field> fields = columnFields(getClass(), false);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : fields) {
            names.append(names.length() == 0 ? "" : ",").append(quote(field.getName()));
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        SQLiteStatement statement = table(getClass()).compileStatement("INSERT INTO " + quote(tableName(getClass()))
                + " (" + names + ") VALUES (" + marks + ")");
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object value = fields.get(i).get(this);
                if (value == null) {
                    statement.bindNull(i + 1);
                } else if (value instanceof String) {
                    statement.bindString(i + 1, (String) value);
                } else if (value instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
                } else {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                }
            }
            return statement.executeInsert() != -1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            statement.close();
        }
    }

    public static ClusterQuery order(String orderBy) {
        return new ClusterQuery(orderBy);
    }

    /** conditions[0] is the where clause, the rest its arguments; no conditions deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = table(modelClass);
        if (conditions.length == 0) {
            return db.delete(quote(tableName(modelClass)), null, null);
        }
        return db.delete(quote(tableName(modelClass)), conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    static String quote(String name) {
        return "\"" + name + "\"";
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The database, with the model's table created if it is missing. */
    static SQLiteDatabase table(Class<?> modelClass) {
        // Tables are made on first use and never altered, so a field added later gets no column,
        // while LitePal builds and upgrades tables from litepal.xml.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + quote(tableName(modelClass))
                + " (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnFields(modelClass, false)) {
            sql.append(", ").append(quote(field.getName()))
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** The stored fields, the model's own and its superclasses' up to this class; id only if asked. */
    static List<Field> columnFields(Class<?> modelClass, boolean withId) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (!withId && field.getName().equalsIgnoreCase("id")) || !isStored(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Fields of other types, such as double, float or Date, are skipped and not stored, while
     * LitePal maps them to columns too.
     */
    private static boolean isStored(Class<?> type) {
        return type == String.class || type == long.class || type == Long.class || type == int.class
                || type == Integer.class || type == boolean.class || type == Boolean.class;
    }

    /** A new instance from the cursor's current row. */
    static <T> T fromCursor(Cursor cursor, Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<T> constructor = modelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        T model = constructor.newInstance();
        for (Field field : columnFields(modelClass, true)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index == -1 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else {
                field.set(model, cursor.getInt(index) != 0);
            }
        }
        return model;
    }
}
