// Stand-in for ActiveAndroid's @Column (not served by any registry here): marks a stored field;
// the column is named after the field unless name is given. A unique column gets SQLite's
// "UNIQUE ON CONFLICT <onUniqueConflict>" clause, so a plain INSERT resolves clashes that way.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name() default "";

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;

    enum ConflictAction {
        ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
    }
}
