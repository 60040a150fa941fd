/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteCantOpenDatabaseException of sqlite.org's Android
 * bindings (not served here). Written from this project's callers, which catch it around opening
 * their databases; raised in place of android.database.sqlite.SQLiteCantOpenDatabaseException.
 */
package org.sqlite.database.sqlite;

public class SQLiteCantOpenDatabaseException extends SQLiteException {
    public SQLiteCantOpenDatabaseException() {
        super();
    }

    public SQLiteCantOpenDatabaseException(String message) {
        super(message);
    }

    public SQLiteCantOpenDatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
