// Stand-in for ActiveAndroid's From (not served by any registry here): collects where/and
// clauses (joined with AND), order and limit in any call order, then runs the SELECT or DELETE
// with every value bound as a parameter.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final List<String> clauses = new ArrayList<String>();
    private final List<String> args = new ArrayList<String>();
    private String orderBy;
    private Integer limit;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        clauses.add("(" + clause + ")");
        for (Object arg : args) {
            this.args.add(String.valueOf(arg));
        }
        return this;
    }

    public From and(String clause, Object... args) {
        return where(clause, args);
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The matching rows as an ArrayList for a Select; null for a Delete. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String sql = (delete ? "DELETE FROM " : "SELECT * FROM ") + ActiveAndroid.tableName(type);
        if (!clauses.isEmpty()) {
            sql += " WHERE " + String.join(" AND ", clauses);
        }
        if (delete) {
            ActiveAndroid.execute(type, sql, args.toArray());
            return null;
        }
        List<String> bound = new ArrayList<String>(args);
        if (orderBy != null) {
            sql += " ORDER BY " + orderBy;
        }
        if (limit != null) {
            sql += " LIMIT ?";
            bound.add(String.valueOf(limit));
        }
        return (List<T>) ActiveAndroid.query(type, sql, bound.toArray(new String[0]));
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        limit = 1;
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
