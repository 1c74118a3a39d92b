// Stand-in for ActiveAndroid's Model (not served by any registry here): save() inserts the
// object's stored fields as a new row; a clash on a unique column is resolved by that column's
// onUniqueConflict clause in the table.
package com.activeandroid;

import java.lang.reflect.Field;
import java.util.List;

public abstract class Model {

    public void save() {
        List<Field> fields = ActiveAndroid.columns(getClass());
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < fields.size(); i++) {
                names.append(i == 0 ? "" : ", ").append(ActiveAndroid.columnName(fields.get(i)));
                marks.append(i == 0 ? "?" : ", ?");
                values[i] = fields.get(i).get(this);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        ActiveAndroid.execute(getClass(), "INSERT INTO " + ActiveAndroid.tableName(getClass())
                + " (" + names + ") VALUES (" + marks + ")", values);
    }
}
