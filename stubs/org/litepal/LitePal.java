// Stand-in for LitePal (not served): stores models in the app's SQLite database "litepal.db", one table per model class, one text column per String field; call initialize(context) first.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<String> createdTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        if (helper == null) {
            // The name and version are fixed, and onCreate and onUpgrade do nothing, whereas the
            // library reads both from its litepal.xml settings and creates and upgrades tables
            // from the mapped classes.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** Deletes the rows matching conditions (a where clause with ?, then its values); none deletes all. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    /** The database with modelClass's table created. */
    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(modelClass);
        // Each table is created once with "if not exists" and is never altered, so a String field
        // added to a model after its table exists gets no column.
        if (createdTables.add(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + table
                    + " (id integer primary key autoincrement");
            // Only String fields become columns, all of type text, whereas the library also maps
            // numeric, boolean, date and other field types to their own column types.
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(" text");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The String fields of modelClass and its superclasses below LitePalSupport, not static or transient. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (field.getType() == String.class && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                values.put(field.getName(), (String) field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** A query built by select and where, run by find. */
    public static class FluentQuery {
        private String[] columns;
        private String[] conditions;

        public FluentQuery select(String... columns) {
            this.columns = columns;
            return this;
        }

        public FluentQuery where(String... conditions) {
            this.conditions = conditions;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            SQLiteDatabase db = database(modelClass);
            boolean all = columns == null || columns.length == 0 || Arrays.asList(columns).contains("*");
            List<T> found = new ArrayList<>();
            try (Cursor cursor = db.query(tableName(modelClass), all ? null : columns, whereClause(conditions),
                    whereArgs(conditions), null, null, "id")) {
                List<Field> fields = columns(modelClass);
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0) {
                            field.set(model, cursor.getString(index));
                        }
                    }
                    found.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return found;
        }
    }
}
