// Stand-in for ActiveAndroid's Update (not served by any registry here): UPDATE table SET ...
// WHERE ..., the where values bound as parameters.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public final class Update {
    private final Class<? extends Model> type;
    private String set;
    private String where;
    private Object[] args;

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Update set(String set) {
        this.set = set;
        return this;
    }

    public Update where(String where, Object... args) {
        this.where = where;
        this.args = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public void execute() {
        ActiveAndroid.execute(type, "UPDATE " + ActiveAndroid.tableName(type) + " SET " + set
                + " WHERE " + where, args);
    }
}
