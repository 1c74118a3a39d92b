// Stand-in for ActiveAndroid's setup (not served by any registry here): one SQLite database file
// in the app's context; a model's table is created (CREATE TABLE IF NOT EXISTS) on its first use,
// from its @Table / @Column annotations, with an autoincrement Id primary key.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<Class<?>>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        // The version is fixed at 1 and onCreate and onUpgrade do nothing, so tables exist only
        // once database() makes them; ActiveAndroid itself builds every model's table when the
        // database is first created and runs its migrations on upgrade.
        helper = new SQLiteOpenHelper(context, "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        created.clear();
    }

    public static String tableName(Class<? extends Model> type) {
        return type.getAnnotation(Table.class).name();
    }

    /** Runs a SELECT on the type's table and turns each row into a new object of that type. */
    public static <T extends Model> ArrayList<T> query(Class<T> type, String sql, String[] args) {
        ArrayList<T> rows = new ArrayList<T>();
        List<Field> fields = columns(type);
        Cursor cursor = database(type).rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // The Id column is never copied into the new object, unlike ActiveAndroid, whose
                // loaded models carry the row's Id.
                T row = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int i = cursor.getColumnIndex(columnName(field));
                    if (cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(row, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(row, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        field.set(row, cursor.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(row, cursor.getInt(i) != 0);
                    } else if (t == double.class || t == Double.class) {
                        field.set(row, cursor.getDouble(i));
                    } else {
                        // Any other type reaching here is float or Float, since columns() keeps
                        // only types that sqlType() maps; ActiveAndroid also stores dates, enums
                        // and model references, which this stub leaves out.
                        field.set(row, cursor.getFloat(i));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Runs an INSERT, UPDATE or DELETE on the type's table with the given values bound. */
    public static void execute(Class<? extends Model> type, String sql, Object[] args) {
        database(type).execSQL(sql, args);
    }

    static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
            db.execSQL(sql.append(')').toString());
            created.add(type);
        }
        return db;
    }

    /** The @Column fields of a model whose type has a SQLite column type; others are not stored. */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class) && sqlType(field.getType()) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }
}
