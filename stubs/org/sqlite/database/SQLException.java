/*
 * Stand-in for org.sqlite.database.SQLException of sqlite.org's Android bindings (not served here).
 * Written from this project's callers; the SQLite work itself is done by android.database.sqlite.
 */
package org.sqlite.database;

/** Thrown when SQL fails; the stand-in raises it in place of android.database.SQLException. */
public class SQLException extends RuntimeException {
    public SQLException() {
        super();
    }

    public SQLException(String message) {
        super(message);
    }

    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
