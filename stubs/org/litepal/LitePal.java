// Stand-in for LitePal's org.litepal.LitePal (not served by the registries here): a small object store over
// Android's SQLite. Each LitePalSupport bean class gets its own table (class name lower-cased), created on first use,
// with an "id" INTEGER PRIMARY KEY AUTOINCREMENT (the bean's baseObjId) and one column per non-static field not
// marked @Column(ignore = true), named by the field lower-cased. Values always go in as parameters.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, List<Field>> tables = new HashMap<>();

    /** Opens (creating if needed) litepal.db in the app's databases folder. */
    public static synchronized void initialize(Context context) {
        if (helper != null) helper.close();
        tables.clear();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /** The row with that id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its arguments, e.g. where("dirpath = ?", path). */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            return query(modelClass, conditions[0], args);
        }
    }

    /** Used by LitePalSupport: the database, with the table of modelClass created. */
    public static SQLiteDatabase database(Class<?> modelClass) {
        columns(modelClass);
        return helper.getWritableDatabase();
    }

    /** Used by LitePalSupport: the table name of modelClass. */
    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Used by LitePalSupport: the column name of a field. */
    public static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /** Used by LitePalSupport: the stored fields of modelClass; creates its table the first time. */
    public static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = tables.get(modelClass);
        if (fields != null) return fields;
        fields = new ArrayList<>();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : modelClass.getDeclaredFields()) {
            Column c = f.getAnnotation(Column.class);
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || c != null && c.ignore()) continue;
            f.setAccessible(true);
            fields.add(f);
            Class<?> t = f.getType();
            sql.append(", ").append(column(f)).append(t == String.class ? " TEXT"
                    : t == double.class || t == float.class || t == Double.class || t == Float.class ? " REAL" : " INTEGER");
            if (c != null && c.unique()) sql.append(" UNIQUE");
            if (c != null && !c.defaultValue().isEmpty()) sql.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(c.defaultValue()));
        }
        helper.getWritableDatabase().execSQL(sql.append(")").toString());
        tables.put(modelClass, fields);
        return fields;
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, selection, args, null, null, null)) {
            Field id = LitePalSupport.class.getDeclaredField("baseObjId");
            id.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = modelClass.getDeclaredConstructor().newInstance();
                id.setLong(item, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field f : fields) {
                    int i = cursor.getColumnIndexOrThrow(column(f));
                    if (cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, cursor.getString(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(item, cursor.getInt(i) != 0);
                    else if (t == long.class || t == Long.class) f.set(item, cursor.getLong(i));
                    else if (t == double.class || t == Double.class) f.set(item, cursor.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(item, cursor.getFloat(i));
                    else f.set(item, cursor.getInt(i));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
