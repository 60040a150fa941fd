/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteException of sqlite.org's Android bindings (not
 * served here). Written from this project's callers; raised in place of
 * android.database.sqlite.SQLiteException.
 */
package org.sqlite.database.sqlite;

import org.sqlite.database.SQLException;

public class SQLiteException extends SQLException {
    public SQLiteException() {
        super();
    }

    public SQLiteException(String message) {
        super(message);
    }

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
